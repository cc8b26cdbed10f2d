/*
 * Main-thread handler for the settings activity. Code 9 calls activity.onLogoutFinished(); every
 * other code is ignored.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;

class FoxSportsSettingsHandler extends Handler {
	final FoxSportsSettingsActivity activity;

	FoxSportsSettingsHandler(FoxSportsSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			activity.onLogoutFinished();
			break;
		}
	}
}
