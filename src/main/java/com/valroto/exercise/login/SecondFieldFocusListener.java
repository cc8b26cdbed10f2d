/*
 * Runs the screen's second-field focus handler and then refreshes the screen state, on both focus
 * gain and focus loss.
 */
package com.valroto.exercise.login;

import android.view.View;

class SecondFieldFocusListener implements View.OnFocusChangeListener {
	
	final UserEditActivity owner;

	SecondFieldFocusListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		owner.handleSecondFieldFocus() ;
		owner.refreshState() ;
	}
}
