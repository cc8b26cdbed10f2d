/*
 * Unbound background service that runs a heartbeat. onCreate caches the application and two
 * preference files: the shared "sports" file and a per-user file named "sports" plus the user's
 * uid. It then schedules a HeartbeatTask every five minutes on one worker thread. onDestroy shuts
 * the scheduler down. onStartCommand returns 1 (START_STICKY), so the system restarts the service
 * after killing it.
 */
package com.valroto.exercise.api;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import cn.solvodor.indroidsync.SportsApp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MessageService extends Service {
	private ScheduledExecutorService scheduler;
	SportsApp app;
	SharedPreferences sportsPrefs;
	private SharedPreferences userPrefs;
	Handler messageHandler = new MessageHandler(this);
	Boolean enabled;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		this.app = ((SportsApp) getApplication());
		this.sportsPrefs = getSharedPreferences("sports", Context.MODE_PRIVATE);
		// The signed-in user must be available when the service is created, since the uid forms
		// part of the file name.
		this.userPrefs = getSharedPreferences(
				"sports" + this.app.getSportUser().getUid(), Context.MODE_PRIVATE);
		this.scheduler = Executors.newScheduledThreadPool(1);
		// The first run is five minutes after creation. The delay is counted from the end of one
		// run to the start of the next, so a slow heartbeat pushes later ones back.
		this.scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 5L, 5L,
				TimeUnit.MINUTES);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// shutdown cancels the periodic task without interrupting a run already in progress.
		if (this.scheduler != null)
			this.scheduler.shutdown();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 1;
	}
}
