package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/**
 * SreachDevice's main-thread handler. PollTimerTask's message 1 ends a search whose watch is no
 * longer connected.
 */
class ClickResetHandler extends Handler {
	final SreachDevice activity;

	ClickResetHandler(SreachDevice activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.searching && activity.watchService != null && !activity.watchService.running)
			SreachDevice.reset();
	}
}
