package com.valroto.exercise.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;

/**
 * Gets the weather that WatchService.requestWeather asked the app for, and sends it to the watch as
 * "weather".
 */
class StateHandler extends Handler {
	final WatchService service;

	StateHandler(WatchService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null || service.syncClient == null)
			return;
		SyncData weatherData = new SyncData();
		weatherData.putString("type", "weather");
		weatherData.putString("weather", String.valueOf(msg.obj));
		try {
			service.syncClient.send(weatherData);
		} catch (SyncException e) {
			Log.w("WatchService", "weather not sent: " + e.getMessage());
		}
	}
}
