/*
 * Opens SportingMapActivityGaode when it receives an intent whose action equals this receiver's
 * full class name; any other action is ignored.
 */
package com.valroto.exercise.newversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.exercise.map.SportingMapActivityGaode;

public class SportsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (("com.valroto.exercise.newversion.SportsReceiver").equals(intent.getAction())) {
			Intent mapIntent = new Intent(context, SportingMapActivityGaode.class);
			context.startActivity(mapIntent);
		}
	}
}
