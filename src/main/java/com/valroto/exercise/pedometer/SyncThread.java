/*
 * Runs off the main thread, syncing the user's data and then fetching their UserDetail, and hands
 * the result to the activity's handler as a what 1 message. If either call throws, the detail
 * stays null but the message is still sent, so the receiver must accept null.
 */
package com.valroto.exercise.pedometer;

import android.os.Message;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

 class SyncThread extends Thread {
	final PedometerActivity activity;
	SyncThread(PedometerActivity activity) {
		this.activity = activity;
	}
	public void run() {
		UserDetail detail = null;
		try {
			ApiClient.syncUserData(((SportsApp) activity.getApplication()).getSessionId(), activity.userId);
			detail = ApiClient.getUserDetail(((SportsApp) activity.getApplication()).getSessionId(), activity.userId);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}

		Message message = activity.handler.obtainMessage();
		message.what = 1;
		message.obj = detail;
		activity.handler.sendMessage(message);
	}
}
