/*
 * Closes the region popup and hides the shared overlay view, leaving the shown province, city and
 * county text as it was.
 */
package com.valroto.exercise.login;

import android.view.View;

/** 设置地区时弹出框的取消事件 */
class CityPickerCancelListener implements View.OnClickListener {
	
	final UserEditActivity owner;

	CityPickerCancelListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.cityPopup.dismiss();
		owner.overlay.setVisibility(View.GONE);
	}
}
