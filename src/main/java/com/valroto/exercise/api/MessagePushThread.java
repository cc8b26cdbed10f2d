package com.valroto.exercise.api;

import android.util.Log;

import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;

import com.google.gson.Gson;

import java.util.List;

/**
 * Sends one sender's private messages to the watch as "privatemsg" (name and the messages as
 * JSON). Nothing is sent for a null or empty list.
 */
class MessagePushThread extends Thread {
	final WatchService service;
	final List msgList;

	MessagePushThread(WatchService service, List msgList) {
		this.service = service;
		this.msgList = msgList;
	}

	@Override
	public void run() {
		if (msgList == null || msgList.isEmpty() || service.syncClient == null)
			return;
		SyncData msgData = new SyncData();
		msgData.putString("type", "privatemsg");
		msgData.putString("uname", service.userName);
		msgData.putString("messages", new Gson().toJson(msgList));
		try {
			service.syncClient.send(msgData);
		} catch (SyncException e) {
			Log.w("WatchService", "private messages not sent: " + e.getMessage());
		}
	}
}
