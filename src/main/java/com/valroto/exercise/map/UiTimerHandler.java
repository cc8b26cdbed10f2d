package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.SportsSession;

/**
 * The sporting screen's one-second clock: while the sport runs and is not paused, each tick asks
 * uiHandler to update the time (message 1); paused seconds are not counted there.
 */
class UiTimerHandler extends Handler {

	final SportingMapActivity activity;

	UiTimerHandler(SportingMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (activity.running && !activity.isPaused) {
				activity.uiHandler.sendEmptyMessage(1);
				SportsSession.getInstance().update(activity.stepCount, activity.distance, activity.calories,
						activity.sportSeconds);
			}
			sendEmptyMessageDelayed(1, 1000);
		}
	}
}
