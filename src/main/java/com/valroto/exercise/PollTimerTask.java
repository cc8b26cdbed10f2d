package com.valroto.exercise;

import java.util.TimerTask;

/**
 * On SreachDevice's timer thread: asks the screen's handler to check the watch link.
 */
class PollTimerTask extends TimerTask {
	final SreachDevice activity;

	PollTimerTask(SreachDevice activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
