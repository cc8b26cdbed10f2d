/*
 * On a boot-completed broadcast, starts WatchService, but only when the BluetoothEnabled integer
 * resource equals 1. Before starting the service it sets ServiceSwitch.autoStart to false.
 */
package com.valroto.exercise.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valroto.exercise.R;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The resource check runs first, so a build with the value set to anything other than 1
		// ignores the broadcast completely.
		if ((context.getResources().getInteger(R.integer.BluetoothEnabled) == 1)
				&& (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))) {
			Log.e("BootReceiver", "i have bootcompleted");
			ServiceSwitch.autoStart = false;
			Intent serviceIntent = new Intent(context, WatchService.class);
			context.startService(serviceIntent);
		}
	}
}
