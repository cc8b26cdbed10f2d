/*
 * Closes the sex popup and hides both the given layout and the shared overlay, leaving the sex
 * label as it was.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RelativeLayout;

/** 设置性别时弹出框的取消事件 */
class SexPopupCancelListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RelativeLayout layout;

	SexPopupCancelListener(UserEditActivity owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		owner.sexPopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
	}
}
