/*
 * Hears each call-state change from the telephony service and forwards it to the watch, but only
 * while the sync client exists, is created and the service is running. A failed send is logged and
 * not retried.
 */
package com.valroto.exercise.api;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;

/**
 * Tells the connected watch about the phone's calls: "call" with the state (0 idle, 1 ringing, 2
 * off hook) and the ringing number.
 */
class PhoneCallListener extends PhoneStateListener {
	final WatchService service;

	PhoneCallListener(WatchService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (service.syncClient == null || !service.syncClient.isCreated() || !service.running)
			return;
		SyncData callData = new SyncData();
		callData.putString("type", "call");
		callData.putString("state", String.valueOf(state));
		// Only the ringing state carries a number key; idle and off-hook messages go without one.
		if (state == TelephonyManager.CALL_STATE_RINGING)
			callData.putString("number", incomingNumber);
		try {
			service.syncClient.send(callData);
		} catch (SyncException e) {
			Log.w("WatchService", "call state not sent: " + e.getMessage());
		}
	}
}
