/*
 * Copies the phone popup's input into the phone text view and refreshes the screen state so it
 * sees the new value, then closes the popup and hides the layout and overlay.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RelativeLayout;

/** 设置手机号时弹出框的确认事件 */
class PhonePopupConfirmListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RelativeLayout layout;

	PhonePopupConfirmListener(UserEditActivity owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		owner.phoneText.setText(owner.phonePopupInput.getText().toString());
		owner.refreshState() ;
		owner.phonePopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
		}
}
