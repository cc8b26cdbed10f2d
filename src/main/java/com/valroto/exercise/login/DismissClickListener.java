/*
 * Closes the dialog on click and does nothing else; the owning cleaner is kept but not read here.
 */
package com.valroto.exercise.login;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	final LoginDataCleaner owner;

	DismissClickListener(LoginDataCleaner owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
