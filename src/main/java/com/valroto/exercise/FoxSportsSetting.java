/*
 * Inflates the settings view and shows the stored map style, taken from the "sports" preferences
 * with SportsApp.mCurMapType as the fallback. A click on the countdown row opens DaoJiShiSetting.
 * A click on the map row builds a dialog with two radio buttons. MapTypeCheckedListener handles
 * the choice and DismissClickListener2 handles cancel; both are given this fragment, so they can
 * reach its fields mapType, mapDialog and preferences.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

/**
 * The local settings page: the map style (map 1 or satellite 0, the "sports" preference "map",
 * which also sets SportsApp.mCurMapType and tells the main screen) and the countdown before a
 * sport (DaoJiShiSetting).
 */
public class FoxSportsSetting extends Fragment implements View.OnClickListener {
	SportsApp app;
	SharedPreferences preferences;
	int mapType;
	TextView mapTypeText;
	Dialog mapDialog;
	final Handler handler = new SettingHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		app = (SportsApp) getActivity().getApplication();
		preferences = getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
		View view = inflater.inflate(R.layout.fox_sports_setting, container, false);
		mapTypeText = (TextView) view.findViewById(R.id.setting_map_type);
		view.findViewById(R.id.setting_map_row).setOnClickListener(this);
		view.findViewById(R.id.setting_countdown_row).setOnClickListener(this);
		updateView();
		return view;
	}

	/** Shows the stored map style. */
	void updateView() {
		// The stored value wins, and app.mCurMapType is used only when the "map" key has never
		// been written.
		setMapType(preferences.getInt("map", app.mCurMapType));
	}

	void setMapType(int type) {
		mapType = type;
		// Only 1 reads as the map; 0 or any other value shows the satellite label.
		mapTypeText.setText(type == 1 ? R.string.setting_map : R.string.setting_satellite);
	}

	@Override
	public void onClick(View v) {
		// Only two rows get this listener in onCreateView, so every other click comes from the map
		// row.
		if (v.getId() == R.id.setting_countdown_row) {
			startActivity(new Intent(getActivity(), DaoJiShiSetting.class));
			return;
		}
		// A new dialog is built on each click, and the field holds only the latest one.
		mapDialog = new Dialog(getActivity());
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.map_type_dialog, null);
		RadioButton map = (RadioButton) dialogView.findViewById(R.id.map_type_map);
		RadioButton satellite = (RadioButton) dialogView.findViewById(R.id.map_type_satellite);
		// Exactly one button starts checked, mirroring setMapType: 1 checks the map and any other
		// value checks satellite.
		map.setChecked(mapType == 1);
		satellite.setChecked(mapType != 1);
		// One listener is shared by both buttons, so it hears a change to either of them.
		MapTypeCheckedListener listener = new MapTypeCheckedListener(this, map, satellite);
		map.setOnCheckedChangeListener(listener);
		satellite.setOnCheckedChangeListener(listener);
		dialogView.findViewById(R.id.map_type_cancel).setOnClickListener(new DismissClickListener2(this));
		mapDialog.setContentView(dialogView);
		mapDialog.show();
	}
}
