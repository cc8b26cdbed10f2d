/*
 * Broadcast receiver tied to the sporting map activity: each broadcast is logged, and its action
 * is compared with the pedometer timer's alarm-clock action, with no work done on a match.
 */
package com.valroto.exercise.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AlarmClockReceiver2 extends BroadcastReceiver{
	final SportingMapActivityGaode activity;
	
	AlarmClockReceiver2(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("SportingMapActivityGaode", "onReceive");
		String action = intent.getAction();
		if(action.equals(
				"com.valroto.exercise.pedometer.TimerReceiver.alarmclock")){
		}
	}
}
