package com.valroto.exercise;

import com.valroto.exercise.api.SearchCallback;

/**
 * A search that stopped (e.g. the command could not be sent) puts the screen back to idle.
 */
class DeviceSearchCallback implements SearchCallback {
	final SreachDevice activity;

	DeviceSearchCallback(SreachDevice activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchStateChanged(boolean searchStarted) {
		if (!searchStarted)
			activity.handler.post(new Runnable() {
				public void run() {
					SreachDevice.reset();
				}
			});
	}
}
