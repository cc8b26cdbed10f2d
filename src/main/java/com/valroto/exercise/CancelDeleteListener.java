package com.valroto.exercise;

import android.view.View;

/**
 * The delete dialog's cancel button: closes the dialog and deletes nothing.
 */
class CancelDeleteListener implements View.OnClickListener {

	final ImageLists lists;

	CancelDeleteListener(ImageLists lists) {
		this.lists = lists;
	}

	public void onClick(View v) {
		lists.deleteDialog.dismiss();
	}
}
