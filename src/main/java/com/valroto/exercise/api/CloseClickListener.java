/*
 * Closes the activity given at construction when the listened-to view is clicked.
 */
package com.valroto.exercise.api;

import android.app.Activity;
import android.view.View;

/** The coin dialog's close button. */
class CloseClickListener implements View.OnClickListener {
	final Activity activity;

	CloseClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
