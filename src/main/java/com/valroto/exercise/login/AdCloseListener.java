/*
 * Click handler for an ad screen that clears the login screen's sub-activity flag and then
 * finishes the ad activity.
 */
package com.valroto.exercise.login;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
	final AdShowActivity activity;

	AdCloseListener(AdShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.instance.clearSubActivityFlag();
		activity.finish();
	}
}
