package com.valroto.exercise.api;

import com.ibm.mqtt.MqttException;
import com.valroto.exercise.R;

/**
 * Connects PushService to the broker named by the push_broker_host setting, off the main thread. A
 * failed attempt schedules the next one with back-off. Either way the service counts as started,
 * so reconnects go on.
 */
class ConnectThread extends Thread {
	final PushService service;
	final String deviceID;

	ConnectThread(PushService service, String deviceID) {
		this.service = service;
		this.deviceID = deviceID;
	}

	@Override
	public void run() {
		PushService.connecting = true;
		PushService.connectionAttempts++;
		long attemptTime = System.currentTimeMillis();
		try {
			service.connection = new MqttConnection(service, service.getString(R.string.push_broker_host), deviceID);
			PushService.connectionAttempts = 0;
		} catch (MqttException e) {
			PushService.log("MqttException: " + e.getMessage() + " (attempt " + PushService.connectionAttempts + ")", e);
			service.connection = null;
			if (service.isNetworkAvailable())
				service.scheduleReconnect(attemptTime);
		} finally {
			PushService.markStarted(service);
			PushService.connecting = false;
		}
	}
}
