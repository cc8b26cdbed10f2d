/*
 * Receiver that WatchService registers for two actions. When system dialogs close while the app is
 * in the foreground, it saves the current user locally and sets isHomeKey. On the app's "exits"
 * action, it stops the step service, restarts WatchService polling, and clears isHomeKey.
 */
package com.valroto.exercise.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

class SystemEventReceiver extends BroadcastReceiver {
	final WatchService service;

	SystemEventReceiver(WatchService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The empty branch covers every other action, and also this action while the app is in the
		// background.
		if ((!action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
				|| (!this.service.app.isAppOnForeground())) {
		} else {
			UserDetail user = SportsApp.getInstance().getSportUser();
			this.service.app.setDataToLocal(user);
			this.service.app.isHomeKey = true;
		}
		// This check is separate from the one above, so the exits action runs it even after the
		// first branch fell through.
		if (action.equals("com.valroto.exercise.exits")) {
			context.stopService(new Intent("com.valroto.exercise.pedometer.STEPSERVICE").setPackage(context.getPackageName()));
			// Polling restarts one second from now, then repeats every 300 seconds.
			this.service.schedulePolling(1L, 300L);
			this.service.app.isHomeKey = false;
		}
	}
}
