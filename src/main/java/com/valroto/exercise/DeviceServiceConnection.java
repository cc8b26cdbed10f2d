/*
 * Keeps SreachDevice's watchService field in step with the binding: set from the binder on
 * connect, cleared on disconnect.
 */
package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.api.ServiceBinder;

/**
 * Gives SreachDevice the bound WatchService and hands it the screen's search callback.
 */
class DeviceServiceConnection implements ServiceConnection {
	final SreachDevice activity;

	DeviceServiceConnection(SreachDevice activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.watchService = ((ServiceBinder) service).getService();
		// The search callback is only registered here, so searches started before the connection
		// arrives report nothing to the screen.
		activity.watchService.setSearchCallback(activity.watchCallback);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.watchService = null;
	}
}
