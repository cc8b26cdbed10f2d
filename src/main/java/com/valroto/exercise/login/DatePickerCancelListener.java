/*
 * Closes the birthday popup and hides the overlay without reading the wheels, so the shown
 * birthday stays as it was.
 */
package com.valroto.exercise.login;

import android.view.View;

/** 设置生日时弹出框的取消按钮 */
class DatePickerCancelListener implements View.OnClickListener {
	
	final UserEditActivity owner;

	DatePickerCancelListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.datePopup.dismiss();
		owner.overlay.setVisibility(View.GONE);
	}
}
