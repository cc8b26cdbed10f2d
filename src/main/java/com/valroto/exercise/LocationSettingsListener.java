/*
 * Dialog button handler that closes the dialog and opens the system location source settings. The
 * result comes back to the activity with request code 1.
 */
package com.valroto.exercise;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsListener implements DialogInterface.OnClickListener {
	final MainFragmentActivity activity;

	LocationSettingsListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new
				Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		this.activity.startActivityForResult(intent, 1);
	}

}
