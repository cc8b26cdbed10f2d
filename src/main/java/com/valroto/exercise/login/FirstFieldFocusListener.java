/*
 * Runs the screen's first-field focus handler and then refreshes the screen state, on both focus
 * gain and focus loss.
 */
package com.valroto.exercise.login;

import android.view.View;

class FirstFieldFocusListener implements View.OnFocusChangeListener {
	
	final UserEditActivity owner;

	FirstFieldFocusListener(UserEditActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.handleFirstFieldFocus() ;
		owner.refreshState() ;
	}
}
