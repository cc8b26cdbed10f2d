/*
 * Handles a change on the map/satellite radio pair in the settings dialog. The button that ends up
 * checked selects type 1 for map or 0 for satellite. The type is then written to the owner, the
 * app, the label, the main handler and preferences before the dialog closes.
 */
package com.valroto.exercise;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 地图样式的选择事件
 */
class MapTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FoxSportsSetting owner;
	private final RadioButton mapButton;
	private final RadioButton satelliteButton;
	MapTypeCheckedListener(FoxSportsSetting fgm, RadioButton map, RadioButton satellite) {
		this.owner = fgm;
		mapButton = map;
		satelliteButton = satellite;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only mapButton's state is read, so any change that leaves it unchecked selects
		// satellite. Both buttons are set explicitly so exactly one stays checked.
		if (mapButton.isChecked()) {
			mapButton.setChecked(true);
			satelliteButton.setChecked(false);
			owner.mapType = 1;
			owner.app.mCurMapType = 1;
			owner.mapTypeText.setText(R.string.setting_map);
		} else {
			mapButton.setChecked(false);
			satelliteButton.setChecked(true);
			owner.mapType = 0;
			owner.app.mCurMapType = 0;
			owner.mapTypeText.setText(R.string.setting_satellite);
		}
		Handler mainHandler = owner.app.getMainHandler();
		if (mainHandler != null) {
			// Message 7 carries the new type in arg1; nothing is sent when the app has no main
			// handler.
			mainHandler.sendMessage(mainHandler.obtainMessage(7, owner.mapType, 0));
		}
		SharedPreferences.Editor settingsEditor = owner.preferences.edit();
		settingsEditor.putInt("map", owner.mapType);
		// commit writes synchronously, so the "map" key is stored before the dialog is dismissed.
		settingsEditor.commit();

		owner.mapDialog.dismiss();
	}
}
