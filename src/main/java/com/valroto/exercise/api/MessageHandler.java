package com.valroto.exercise.api;

import android.os.Handler;
import android.os.Message;

import app.model.UserDetail;

/**
 * On the main thread: a heartbeat's user (what 1) replaces the app's user and tells the main
 * screen (its message 16, as the watch sync does); a lost session (what 2) ends the service.
 */
class MessageHandler extends Handler {
	final MessageService service;

	MessageHandler(MessageService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			service.enabled = Boolean.TRUE;
			service.app.setSportUser((UserDetail) msg.obj);
			Handler mainHandler = service.app.getMainHandler();
			if (mainHandler != null)
				mainHandler.sendEmptyMessage(16);
		} else if (msg.what == 2) {
			service.enabled = Boolean.FALSE;
			service.stopSelf();
		}
	}
}
