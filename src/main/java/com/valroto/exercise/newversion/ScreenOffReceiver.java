package com.valroto.exercise.newversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registers the accelerometer again when the screen goes off, so that counting goes on while the
 * screen is dark.
 */
class ScreenOffReceiver extends BroadcastReceiver {
	final FirstStepService service;

	ScreenOffReceiver(FirstStepService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			service.unregisterSensor();
			service.registerSensor();
		}
	}
}
