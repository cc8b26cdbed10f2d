/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package com.valroto.exercise;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
	final StateActivity owner;

	DismissClickListener3(StateActivity statefragment) {
		super();
		this.owner = statefragment;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
