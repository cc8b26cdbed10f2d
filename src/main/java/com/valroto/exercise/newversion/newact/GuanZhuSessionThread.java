/*
 * Background thread that, when the app holds a non-empty session id, fetches the user's details
 * and stores them on the app. Failures are reported as message codes to the activity's
 * exceptionHandler.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.UserDetail;

class GuanZhuSessionThread extends Thread {
	final NewGuanZhuActivity activity;

	GuanZhuSessionThread(NewGuanZhuActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// With a null or empty session id the thread sends no request and no message.
		if ((activity.app.getSessionId() != null)
				&& (!"".equals(activity.app.getSessionId()))) {
			try {
				UserDetail userDetail = ApiClient.getUserDetail(activity.app
						.getSessionId());
				// A null result leaves the stored user as it was.
				if (userDetail != null) {
					activity.app.setSportUser(userDetail);
				}
			} catch (ServerException e) {
				e.printStackTrace();
				// Server errors send what 2 and network errors send what 1 to exceptionHandler, so keep
				// the two codes distinct.
				SportsApp.eMsg = Message.obtain(activity.exceptionHandler, 2);
				SportsApp.eMsg.sendToTarget();
			} catch (NetworkException e) {
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(activity.exceptionHandler, 1);
				SportsApp.eMsg.sendToTarget();
			}
		}
	}
}
