/*
 * Copies the nickname popup's input into the nickname text view and refreshes the screen state so
 * it sees the new value, then closes the popup and hides the layout and overlay.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RelativeLayout;

/** 设置昵称时弹出框的确认事件 */
class NamePopupConfirmListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RelativeLayout layout;

	NamePopupConfirmListener(UserEditActivity owner, RelativeLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		owner.nicknameText.setText(owner.nicknamePopupInput.getText().toString());
		owner.refreshState() ;
		owner.namePopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
	}
}
