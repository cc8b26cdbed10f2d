/*
 * Background thread that refreshes the stored user details when a non-empty session id exists. On
 * a server error it sends what 2, and on a network error what 1, to activity.adapter, which
 * Message.obtain uses as the Handler target.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.UserDetail;

class RanksSessionThread extends Thread {
	final NewRanksActivity activity;

	RanksSessionThread(NewRanksActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.app.getSessionId() != null
				&& !"".equals(activity.app.getSessionId())) {
			try {
				UserDetail userDetail = ApiClient.getUserDetail(activity.app
						.getSessionId());
				// A null result keeps the existing stored user.
				if (userDetail != null) {
					activity.app.setSportUser(userDetail);
				}
			} catch (ServerException e) {
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(activity.adapter, 2);
				SportsApp.eMsg.sendToTarget();
			} catch (NetworkException e) {
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(activity.adapter, 1);
				SportsApp.eMsg.sendToTarget();
			}
		}
	}
}
