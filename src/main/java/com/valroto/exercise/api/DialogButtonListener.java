/*
 * Dismisses the dialog given at construction when the listened-to view is clicked.
 */
package com.valroto.exercise.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Closes WatchService's info dialog.
 */
class DialogButtonListener implements View.OnClickListener {
	final WatchService service;
	final Dialog dialog;
	final Context context;

	DialogButtonListener(WatchService service, Dialog dialog, Context context) {
		this.service = service;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Dismissing, rather than cancelling, does not fire the dialog's cancel listener.
		dialog.dismiss();
	}
}
