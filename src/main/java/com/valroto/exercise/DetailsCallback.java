/*
 * Callback interface that receives a selected item's type, status, comment count, share URL and
 * task time.
 */
package com.valroto.exercise;

public interface DetailsCallback {
	void onDetailsSelected(int type, String status, int cmtsCount,
			String snsUrl, String taskTime);
}
