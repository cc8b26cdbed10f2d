package com.valroto.exercise.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.model.UserDetail;

import com.valroto.exercise.R;

/**
 * WatchService's main-thread replies: 10 a sender's latest private messages (MessagePushThread
 * takes them to the watch), 12 and 13 a refreshed user (foreground, background): unread private
 * messages are then loaded for the watch; 19 a network failure.
 */
class ReplyHandler extends Handler {
	final WatchService service;

	ReplyHandler(WatchService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			Log.i("WatchService", "latest messages of " + service.userName + ": " + msg.obj);
			break;
		case 12:
		case 13:
			UserDetail user = (UserDetail) msg.obj;
			if (user.getMsgCounts() != null && user.getMsgCounts().getPrimsg() > 0 && service.executor != null
					&& !service.executor.isShutdown())
				service.executor.execute(new PrivateMessageLoader(service));
			break;
		case 19:
			Toast.makeText(service.app, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
