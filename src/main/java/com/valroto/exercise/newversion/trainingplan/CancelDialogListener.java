/*
 * Dismisses the upload confirmation dialog built by UploadClickListener when its cancel button is
 * tapped, leaving the row's upload controls untouched.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final UploadClickListener parent;
	private final Dialog dialog;
	
	CancelDialogListener(UploadClickListener upload, Dialog dialog) {
		this.parent = upload;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
