/*
 * Counterpart of HideProgressTask: sets the activity's progressView to VISIBLE, reading the field
 * when run.
 */
package com.valroto.exercise.login;

import android.view.View;

/** Shows the sign-in screen's loading view. */
class ShowProgressTask implements Runnable {
	final TencentAuthorizeActivity activity;

	ShowProgressTask(TencentAuthorizeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.progressView.setVisibility(View.VISIBLE);
	}
}
