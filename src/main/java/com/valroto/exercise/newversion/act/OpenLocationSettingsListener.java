/*
 * Dialog button listener that closes the dialog and opens the system location-source settings
 * screen.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final AirQualityFragment fragment;

	OpenLocationSettingsListener(final AirQualityFragment airQualityFragment) {
		this.fragment = airQualityFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 转到手机设置界面，用户设置GPS
		Intent L_intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Request code 1 is the value the fragment's onActivityResult receives when the settings
		// screen returns.
		fragment.startActivityForResult(L_intent, 1); // 设置完成后返回到原来的界面
	}
}
