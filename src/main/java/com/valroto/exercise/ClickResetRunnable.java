/*
 * Clears SreachDevice's clickLocked flag when run, so its toggle button accepts taps again.
 */
package com.valroto.exercise;

/**
 * Unlocks SreachDevice's toggle button.
 */
class ClickResetRunnable implements Runnable {
	final SreachDevice activity;

	ClickResetRunnable(SreachDevice activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.clickLocked = false;
	}
}
