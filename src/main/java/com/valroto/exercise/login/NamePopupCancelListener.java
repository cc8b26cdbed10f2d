/*
 * Closes the nickname popup and hides both the given layout and the shared overlay, without
 * copying the popup's input anywhere.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RelativeLayout;

/** 设置昵称时弹出框的取消事件 */
class NamePopupCancelListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RelativeLayout layout;

	NamePopupCancelListener(UserEditActivity owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		owner.namePopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
	}
}
