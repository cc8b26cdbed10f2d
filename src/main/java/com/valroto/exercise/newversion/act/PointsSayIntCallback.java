/*
 * Bridges IntCallback to the activity by passing each onPageChanged height value straight to
 * activity.onLayoutHeightChanged.
 */
package com.valroto.exercise.newversion.act;

import com.valroto.exercise.util.IntCallback;

class PointsSayIntCallback implements IntCallback {
	final FindPointsSayActivity activity;

	PointsSayIntCallback(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int changedHeight) {
		activity.onLayoutHeightChanged(changedHeight);
	}
}
