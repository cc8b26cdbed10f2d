/*
 * Writes the sex chosen with the popup's two radio buttons into the sex label, then closes the
 * popup and hides the layout and overlay.
 */
package com.valroto.exercise.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.valroto.exercise.R;

/** 设置性别时弹出框的确认事件 */
class SexPopupConfirmListener implements View.OnClickListener {
	
	final UserEditActivity owner;
	private final RadioButton maleButton;
	private final RadioButton femaleButton;
	private final RelativeLayout layout;

	SexPopupConfirmListener(UserEditActivity owner, RadioButton maleButton, RadioButton femaleButton, RelativeLayout layout) {
		this.owner = owner;
		this.maleButton = maleButton;
		this.femaleButton = femaleButton;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		// The male button is checked first; if neither button is checked, the label keeps its
		// earlier text.
		if(maleButton.isChecked()){
			owner.sexText.setText(owner.getResources().getString(R.string.title_sex_male));
		}else if(femaleButton.isChecked()){
			owner.sexText.setText(owner.getResources().getString(R.string.title_sex_female));
		}
		owner.sexPopup.dismiss();
		layout.setVisibility(View.GONE);
		owner.overlay.setVisibility(View.GONE);
	}
}
