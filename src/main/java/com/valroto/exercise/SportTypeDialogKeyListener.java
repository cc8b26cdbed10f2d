/*
 * Closes the sport type confirmation dialog when back is released.
 */
package com.valroto.exercise;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the confirmation closes it, like its cancel button. */
class SportTypeDialogKeyListener implements DialogInterface.OnKeyListener {
	private final FoxSportsType activity;

	SportTypeDialogKeyListener(FoxSportsType activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the release is handled. Returning true for it keeps the dialog's own back handling
		// from acting on it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			activity.typeDialog.dismiss();
			return true;
		}
		return false;
	}
}
