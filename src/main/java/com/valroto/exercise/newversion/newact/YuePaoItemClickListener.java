/*
 * Item click listener for NewYuePaoBaiDuActivity's list. Its onItemClick body is empty, so tapping
 * a row does nothing here.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.widget.AdapterView;

class YuePaoItemClickListener implements AdapterView.OnItemClickListener {
	final NewYuePaoBaiDuActivity activity;

	YuePaoItemClickListener(NewYuePaoBaiDuActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int index, long time) {
	}
}
