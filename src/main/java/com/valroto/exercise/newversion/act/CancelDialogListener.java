/*
 * Dialog button listener that dismisses whichever dialog raised the click, whatever button was
 * pressed.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AirQualityFragment fragment;

	CancelDialogListener(final AirQualityFragment airQualityFragment) {
		this.fragment = airQualityFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	
}
