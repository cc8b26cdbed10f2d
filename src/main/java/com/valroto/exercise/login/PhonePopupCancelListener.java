/*
 * Closes the phone popup and hides both the given layout and the shared overlay, without copying
 * the popup's input anywhere.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RelativeLayout;

/** 设置手机号时弹出框的取消事件 */
class PhonePopupCancelListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RelativeLayout layout;

	PhonePopupCancelListener(UserEditActivity owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		owner.phonePopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
	}
}
