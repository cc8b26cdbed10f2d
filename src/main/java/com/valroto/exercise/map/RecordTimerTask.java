/*
 * A timer task that posts a code 1 time-tick message to the activity's timerHandler on each run,
 * but only while the record is running and not stopped; otherwise it posts nothing.
 */
package com.valroto.exercise.map;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
	
	final SportingMapActivityGaode gaodeActivity;
	RecordTimerTask(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void run() {	
		if (gaodeActivity.running && !gaodeActivity.stopped) {
			Message message = new Message();
			message.what = 1; // update the sport time
			gaodeActivity.timerHandler.sendMessage(message);
		}
	}
}
