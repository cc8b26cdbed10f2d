/*
 * Service that only logs its onCreate, onStartCommand and onDestroy calls; onBind returns null, so
 * clients cannot bind, and onStartCommand returns the base class result.
 */
package com.valroto.exercise.newversion;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SleepService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("SleepService", "onCreate() executed");
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("SleepService", "onStartCommand() executed");
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("SleepService", "onDestroy() executed");
	}
}
