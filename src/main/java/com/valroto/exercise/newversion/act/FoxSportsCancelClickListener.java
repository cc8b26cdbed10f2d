/*
 * Cancels the settings activity's clear dialog on click and sets the field to null, so other code
 * can see that no dialog is open.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class FoxSportsCancelClickListener implements View.OnClickListener {
	final FoxSportsSettingsActivity activity;

	FoxSportsCancelClickListener(FoxSportsSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearDialog.cancel();
		activity.clearDialog = null;
	}
}
