/*
 * A service that, in onCreate, builds the ServiceBinder returned by onBind, creates a ToastHandler
 * and starts a SportsHeartbeatThread bound to this service. onDestroy only clears the running
 * flag; it does not stop the thread directly.
 */
package com.valroto.exercise;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class SportServices extends Service {

	private ServiceBinder binder = null;
	ToastHandler statusReceiver = null;
	private Timer timer = null;

	/**
	 * Starts true and is set to false in onDestroy. This class never reads it.
	 */
	boolean running = true;

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("SportServices", "sportService onCreate");
		binder = new ServiceBinder();
		statusReceiver = new ToastHandler(this);
		
		SportsHeartbeatThread heartbeatThread = new SportsHeartbeatThread(this);
		heartbeatThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.running = false;
		Log.d("SportServices", "sportService onDestroy");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.d("SportServices", "sportService startId");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		return super.onStartCommand(intent, flags, startId);
	}

}
