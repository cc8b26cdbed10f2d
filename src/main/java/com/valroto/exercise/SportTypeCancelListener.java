package com.valroto.exercise;

import android.view.View;

/** The confirmation is declined: the picker stays open for another choice. */
class SportTypeCancelListener implements View.OnClickListener {
	private final FoxSportsType activity;

	SportTypeCancelListener(FoxSportsType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeDialog.dismiss();
	}
}
