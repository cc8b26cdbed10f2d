/*
 * Dialog button handler that closes the dialog and opens the system location settings so the user
 * can turn on GPS.
 */
package com.valroto.exercise.newversion.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
	
	SportsFragment outer;
	
	LocationSettingsClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 转到手机设置界面，用户设置GPS
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Request code 1 lets the fragment recognise this return in its activity result callback.
		outer.startActivityForResult(intent, 1); // 设置完成后返回到原来的界面
	}

}
