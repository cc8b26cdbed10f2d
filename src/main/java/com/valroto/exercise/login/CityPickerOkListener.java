/*
 * Confirms the region popup by writing the picked province, city and county into their text views,
 * then closes the popup and hides the overlay.
 */
package com.valroto.exercise.login;

import android.view.View;

class CityPickerOkListener implements View.OnClickListener {
	
	final UserEditActivity owner;

	CityPickerOkListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.cityPicked){
			owner.provinceText.setText(owner.provinceName);
			owner.cityText.setText(owner.cityName);
			owner.countyText.setText(owner.countyName);
		}else{
			// When the picker did not report a complete pick, fixed default names are shown
			// instead.
			owner.provinceText.setText("北京市");
			owner.cityText.setText("县");
			owner.countyText.setText("密云县");
		}
		owner.cityPopup.dismiss();
		owner.overlay.setVisibility(View.GONE);
	}
}
