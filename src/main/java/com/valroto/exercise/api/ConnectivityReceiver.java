package com.valroto.exercise.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by PushService while started: a network coming back reconnects at once, a lost network
 * drops the connection and its pending reconnect.
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final PushService service;

	ConnectivityReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean available = service.isNetworkAvailable();
		PushService.log("Connectivity changed: connected=" + available, null);
		if (available) {
			service.reconnect();
		} else if (service.connection != null) {
			service.connection.disconnect();
			service.cancelReconnect();
			service.connection = null;
		}
	}
}
