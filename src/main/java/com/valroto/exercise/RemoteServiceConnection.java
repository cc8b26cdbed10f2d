/*
 * On connect, takes the step-counting service from the binder, registers the activity's progress
 * listener as its callback, and only then starts counting, so updates have a receiver from the
 * first step. On disconnect, it clears the reference.
 */
package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.newversion.LocalBinder;

class RemoteServiceConnection implements ServiceConnection {
	final MainFragmentActivity activity;

	RemoteServiceConnection(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.remoteService = ((LocalBinder) service).getService();
		activity.remoteService.setCallback(activity.progressListener);
		activity.remoteService.startStepCount();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.remoteService = null;
	}

}
