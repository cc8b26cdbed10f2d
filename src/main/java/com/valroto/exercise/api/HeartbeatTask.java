package com.valroto.exercise.api;

import android.os.Message;
import android.util.Log;

import app.model.UserDetail;

/**
 * MessageService's heartbeat: with a session and a network, asks the server for the user, which
 * keeps the session alive and brings the unread counts. The user goes to the service's handler as
 * what 1; a session the server no longer knows as what 2.
 */
class HeartbeatTask implements Runnable {
	final MessageService service;

	HeartbeatTask(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String sessionId = service.app.getSessionId();
		if (sessionId == null || "".equals(sessionId) || !service.app.isOpenNetwork())
			return;
		try {
			UserDetail user = ApiClient.getUserDetail(sessionId);
			if (user != null)
				Message.obtain(service.messageHandler, 1, user).sendToTarget();
		} catch (NetworkException e) {
			Message.obtain(service.messageHandler, 2).sendToTarget();
		} catch (ServerException e) {
			Log.w("MessageService", "heartbeat failed: " + e.getMessage());
		}
	}
}
