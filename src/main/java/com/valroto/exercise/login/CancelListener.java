/*
 * Posts empty message 3 to the owner's handler when the dialog is cancelled, then dismisses the
 * owner's dialog.
 */
package com.valroto.exercise.login;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
	
	final LoginDataCleaner owner;

	CancelListener(LoginDataCleaner owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		owner.handler.sendEmptyMessage(3);
    	owner.dialog.dismiss();
	}
}
