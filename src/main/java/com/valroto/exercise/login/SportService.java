/*
 * Background service that listens for session broadcasts and runs a repeating sync task. onCreate
 * starts a cache cleaner and registers the session receiver. Each start reads the session id and
 * admin flag from the intent, then replaces any running timer and sync task with new ones.
 * onDestroy unregisters the receiver and cancels both.
 */
package com.valroto.exercise.login;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import java.util.Timer;

import app.model.UserDetail;

public class SportService extends Service{
	public String sessionId = "";
	public UserDetail messageBox = null;
	private SportsApp app;
	private Timer timer;
	private SyncTask syncTask;
	private static int sCount = 0;
	public boolean isAdmin = false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("SportService","onCreate");
		app = (SportsApp)getApplication();
		CacheCleaner mCacheCleaner = new CacheCleaner(this);
		mCacheCleaner.start();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valroto.sport.getSession");
		intentFilter.addAction("com.valroto.sport.clearSession");
		registerReceiver(sessionReceiver, intentFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(sessionReceiver);
		if(syncTask != null) {
			syncTask.cancel();
		}
		if(timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("SportService","onStart");
		// A null intent makes the getStringExtra call below throw, and the catch resets sessionId
		// to empty; isAdmin then keeps its earlier value.
		if(intent == null) {
			sessionId = "";
		}
		try {
			sessionId = intent.getStringExtra("session_id");
			isAdmin = intent.getBooleanExtra("is_admin", false);
		} catch (NullPointerException e) {
			e.printStackTrace();
			sessionId = "";
		}
		if(timer != null) {
			timer.cancel();
		}
		// The timer runs on a daemon thread. Cancelling the old timer and task first keeps a
		// single sync schedule even when the service is started again.
		timer = new Timer(true);
		if(syncTask != null) {
			syncTask.cancel();
		}
		syncTask = new SyncTask(this);
		// The first sync runs after 5 seconds, then one runs every 10 seconds.
		timer.schedule(syncTask, 5000, 10000);
		super.onStart(intent, startId);
	}
	
	/**
	 * This field is set when the service object is constructed, so it is ready before onCreate
	 * registers it.
	 */
	private BroadcastReceiver sessionReceiver = new SessionReceiver(this);
}
