/*
 * Click handler that hides the activity's search panel and then asks the activity to hide its
 * suggestions.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class HideClickListener implements View.OnClickListener{
	final UserActivityMainActivity owner;

	HideClickListener(UserActivityMainActivity mainActivity) {
		owner = mainActivity;
	}

	@Override
	public void onClick(View v) {
		owner.searchPanel.setVisibility(View.GONE);
		owner.hideSuggestions();
	}
}
