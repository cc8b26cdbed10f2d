/*
 * A broadcast receiver tied to a SportingMapActivity. It logs every broadcast and checks for the
 * alarm-clock action string, but it takes no action for that action, so receiving a broadcast has
 * no effect beyond the log line.
 */
package com.valroto.exercise.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AlarmClockReceiver extends BroadcastReceiver {

	final SportingMapActivity activity;
	
	AlarmClockReceiver(SportingMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {	
		Log.v("SportingMapActivity", "onReceive");
		String action = intent.getAction();
		if (action.equals("com.valroto.exercise.pedometer.TimerReceiver.alarmclock")) {
			// no action is taken for the alarm clock broadcast
		}
	}
	
}
