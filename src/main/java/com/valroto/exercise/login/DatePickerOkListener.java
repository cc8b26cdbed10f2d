/*
 * Reads the year, month and day wheels, builds a zero-padded year-month-day string, shows it as
 * the birthday, then closes the popup and hides the overlay.
 */
package com.valroto.exercise.login;

import android.util.Log;
import android.view.View;

/** 设置生日时弹出框的确认按钮 */
class DatePickerOkListener implements View.OnClickListener {
	
	final UserEditActivity owner;

	DatePickerOkListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Wheel indexes start at zero, and year index 0 maps to 1920, so index 75 gives "1995".
		owner.birthYear = new StringBuilder().append((owner.yearWheel.getCurrentItem() + 1920)).toString(); //年
		// Month index 2 becomes 3 and is padded to "03"; index 10 becomes "11" with no padding.
		if((owner.monthWheel.getCurrentItem()+1)<10){
			owner.birthMonth = new StringBuilder().append("0").append((owner.monthWheel.getCurrentItem() + 1)).toString();//月
		}else{
			owner.birthMonth = new StringBuilder().append((owner.monthWheel.getCurrentItem() + 1)).toString();
		}
		// The day is padded the same way, so index 0 gives "01".
		if((owner.dayWheel.getCurrentItem() + 1)<10){
			owner.birthDay = new StringBuilder().append("0").append((owner.dayWheel.getCurrentItem() + 1)).toString(); //日
		}else{
			owner.birthDay = new StringBuilder().append((owner.dayWheel.getCurrentItem() + 1)).toString();
		}
		Log.e("UserEditActivity", "zzzzz年----------"+owner.birthYear);
		Log.e("UserEditActivity", "zzzzz月----------"+owner.birthMonth);
		Log.e("UserEditActivity", "zzzzz日----------"+owner.birthDay);
		// Example: year index 75, month index 2 and day index 0 yield "1995-03-01".
		String str =new StringBuilder().append(owner.birthYear).append("-").append(owner.birthMonth).append("-").append(owner.birthDay).toString();
		owner.birthdayText.setText(str);
		owner.datePopup.dismiss();
		owner.overlay.setVisibility(View.GONE);
	}
}
