/*
 * Keeps one process-wide scheduler that arms or cancels a repeating wake-up broadcast. Both
 * methods build the same broadcast PendingIntent, so cancelAlarm matches the alarm that startAlarm
 * registered.
 */
package com.valroto.exercise.pedometer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

	private static AlarmScheduler instance = null;
	private Context context = null;
	
	private AlarmScheduler(Context context) {
		this.context = context;
    }
    
	/**
	 * The context passed on the first call is kept, and contexts passed on later calls are
	 * ignored.
	 */
	public static AlarmScheduler getInstance(Context context){
    	if(instance == null){
    		instance = new AlarmScheduler(context);
    	}
		
		return instance;
	}

	synchronized public void startAlarm(){
		Intent intent = new Intent("com.valroto.exercise.pedometer.TimerReceiver.alarmclock");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Fires at once and then every 1000*60*5 = 300000 ms. RTC_WAKEUP counts wall-clock time
		// and wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000*60*5, pendingIntent);
	}
	
	synchronized public void cancelAlarm(){
		Intent intent = new Intent("com.valroto.exercise.pedometer.TimerReceiver.alarmclock");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Cancels alarms whose PendingIntent has the same request code and intent action, even
		// though this is a new PendingIntent object.
		am.cancel(pendingIntent);
	}
}
