/*
 * When the dialog it is attached to is cancelled, this dismisses NewRanksActivity's loadingDialog.
 */
package com.valroto.exercise.newversion.newact;

import android.content.DialogInterface;

class RanksDismissListener implements DialogInterface.OnCancelListener {
	final NewRanksActivity activity;

	RanksDismissListener(NewRanksActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		activity.loadingDialog.dismiss();
	}
}
