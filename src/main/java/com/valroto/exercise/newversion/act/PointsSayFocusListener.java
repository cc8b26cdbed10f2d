/*
 * On any focus change of the watched view, gained or lost, hides the emotion panel if it is shown
 * and clears emotionShown to match.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class PointsSayFocusListener implements View.OnFocusChangeListener {
	final FindPointsSayActivity activity;

	PointsSayFocusListener(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.emotionShown) {
			activity.emotionShown = false;
			activity.emotionLayout.setVisibility(View.GONE);
		}
	}
}
