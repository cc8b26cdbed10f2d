/*
 * Handles messages for an ad-showing screen. A message with code 18 clears the login screen's
 * sub-activity flag, when that screen exists, and then finishes this activity; other codes are
 * ignored.
 */
package com.valroto.exercise.login;

import android.os.Handler;
import android.os.Message;

class AdShowActivityHandler extends Handler {
	final AdShowActivity activity;

	AdShowActivityHandler(AdShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 18:
			if (null != LoginActivity.instance) {
				LoginActivity.instance.clearSubActivityFlag();
			}
			activity.finish();
			break;
		default:
		}
	}
}
