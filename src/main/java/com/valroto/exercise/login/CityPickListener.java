/*
 * Copies a city picker's result into the edit screen's shared fields when picking finishes: the
 * completion flag plus the province, city and county strings, which CityPickerOkListener later
 * reads and shows.
 */
package com.valroto.exercise.login;

import com.valroto.exercise.newversion.city.CityPickCallback;
import com.valroto.exercise.newversion.city.CityPicker;

class CityPickListener implements CityPickCallback {
	
	final UserEditActivity owner;
	private final CityPicker picker;

	CityPickListener(UserEditActivity owner, CityPicker picker) {
		this.owner = owner;
		this.picker = picker;
	}
	
	@Override
	public void onPickFinished(boolean isComplete) {
		owner.cityPicked = isComplete;
		owner.provinceName = picker.getProvince_string();
		owner.cityName = picker.getCity_string();
		owner.countyName = picker.getCouny_string();
	}
}
