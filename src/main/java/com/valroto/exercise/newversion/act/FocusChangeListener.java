/*
 * Focus listener that hides the activity's search panel the next time focus changes, if the search
 * flag is set.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener{
	final UserActivityMainActivity owner;

	FocusChangeListener(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This runs on gaining and on losing focus. Clearing the flag makes the hide happen once,
		// until other code sets the flag again.
		if (owner.searchFocused) {
			owner.searchFocused = false;
			owner.searchPanel.setVisibility(View.GONE);
		}
	}
}
