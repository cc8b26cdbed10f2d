/*
 * Binds the main activity to its sports service. On connect, it stores the service taken from the
 * binder and starts its polling. On disconnect, it clears the field, so callers must check it for
 * null.
 */
package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.api.ServiceBinder;

class LocalServiceConnection implements ServiceConnection {
	final MainFragmentActivity activity;

	LocalServiceConnection(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.sportsService = ((ServiceBinder) binder).getService();

		if (activity.sportsService != null) {
			activity.sportsService.startPolling();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.sportsService = null;
	}

}
