package com.valroto.exercise;

import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores every page of conversations from the server as unread, then fills the list from the
 * local table (on the first load and on a reload) and posts what 1 to the activity's MessageSendTask.
 */
class PrivateMessageLoadThread extends Thread {
	final PrivateMessageMyActivity activity;
	private final int userId;

	PrivateMessageLoadThread(PrivateMessageMyActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		List records = new ArrayList();
		try {
			List page;
			for (int i = 0; !(page = ApiClient.getPrivateMessages(activity.sportsApp.getSessionId(), i)).isEmpty(); i++) {
				records.addAll(page);
			}
			if (SportsApp.getInstance().getSportUser().getMsgCounts() != null) {
				SportsApp.getInstance().getSportUser().getMsgCounts().setPrimsg(0);
			}
		} catch (ServerException e) {
			Message.obtain(activity.exceptionHandler, 2).sendToTarget();
		} catch (NetworkException e) {
			Message.obtain(activity.exceptionHandler, 1).sendToTarget();
		}
		if (!records.isEmpty()) {
			activity.sportsApp.getSportsDAO().saveMessages("tb_privatemessageAll", records, "unread");
		}
		List stored = activity.sportsApp.getSportsDAO().queryPrivateMessages("tb_privatemessageAll", userId);
		if (activity.pendingRefresh || activity.messages.isEmpty()) {
			activity.messages.clear();
			activity.messages.addAll(stored);
		}
		Message.obtain(activity.sendTask, 1).sendToTarget();
	}
}
