/*
 * Toggles the layout's content between collapsed and expanded on click, ignoring further clicks
 * until a delayed runnable clears isAnimationRunning after layout.duration milliseconds.
 */
package com.valroto.exercise.widght.expandablelayout;

import android.os.Handler;
import android.view.View;

class DelayedToggleClickListener implements View.OnClickListener {

	final ExpandableLayout layout;

	DelayedToggleClickListener(ExpandableLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.isAnimationRunning == false) {
			// The current visibility picks the direction: VISIBLE collapses, and GONE or INVISIBLE
			// expands.
			if (layout.contentLayout.getVisibility() == View.VISIBLE) {
				layout.collapse(layout.contentLayout);
			} else {
				layout.expand(layout.contentLayout);
			}
			layout.isAnimationRunning = true;
			// A Handler built with no Looper uses the calling thread's Looper, here the click's
			// main thread, so the unlock runs there too.
			Handler handler = new Handler();
			handler.postDelayed(new DelayedLockResetRunnable(this), layout.duration.intValue());
		}
	}
}
