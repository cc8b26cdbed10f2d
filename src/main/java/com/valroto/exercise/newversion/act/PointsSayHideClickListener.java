/*
 * Hides the emotion panel on click, then calls activity.afterEmotionHidden() so the activity runs
 * its follow-up step.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class PointsSayHideClickListener implements View.OnClickListener {
	final FindPointsSayActivity activity;

	PointsSayHideClickListener(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emotionLayout.setVisibility(View.GONE);
		activity.afterEmotionHidden();
	}
}
