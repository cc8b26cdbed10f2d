/*
 * Runs the login controller's parent manager with true when the dialog's button is clicked, then
 * dismisses the dialog.
 */
package com.valroto.exercise.login;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	
	final LoginController owner;

	ConfirmClickListener(LoginController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.parent.manager.execute(true);
		dialog.dismiss();
	}
}
