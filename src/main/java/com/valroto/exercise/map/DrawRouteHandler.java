package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;

/** Draws the loaded track on the map, on the main thread. */
class DrawRouteHandler extends Handler {
	private final SportTaskDetailActivityGaode activity;

	DrawRouteHandler(SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.hasMap()) {
			activity.drawRoutePolylines();
		}
	}
}
