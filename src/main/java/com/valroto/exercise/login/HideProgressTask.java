/*
 * Sets the activity's progressView to GONE when run, so the view also gives up its layout space.
 */
package com.valroto.exercise.login;

import android.view.View;

/** Hides the sign-in screen's loading view. */
class HideProgressTask implements Runnable {
	final TencentAuthorizeActivity activity;

	HideProgressTask(TencentAuthorizeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.progressView.setVisibility(View.GONE);
	}
}
