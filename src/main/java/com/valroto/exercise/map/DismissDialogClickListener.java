/*
 * Closes the delete confirmation dialog; nothing is deleted.
 */
package com.valroto.exercise.map;

import android.view.View;

/** The delete is declined. */
class DismissDialogClickListener implements View.OnClickListener {
	private final SportMediaFileDetailActivity activity;

	DismissDialogClickListener(SportMediaFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
