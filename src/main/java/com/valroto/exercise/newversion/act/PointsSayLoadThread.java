/*
 * Worker thread that loads a topic and its comments through ApiClient.getPointsSays. It passes the
 * session id, activity.pointsId and the owner's id. The outcome goes to activity.handler as code
 * 111 with the TopicInfo, or as code 112 when the load failed.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.TopicInfo;

class PointsSayLoadThread extends Thread {
	final FindPointsSayActivity activity;

	PointsSayLoadThread(FindPointsSayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		TopicInfo result = null;
		try {
			result = ApiClient.getPointsSays(activity.sportsApp.getSessionId(),
					activity.pointsId, activity.pointsOwner.getId(),
					2, 0);
		} catch (ServerException e) {
			// A server or network error leaves result null, which is reported as code 112.
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		if (result != null) {
			// Message.obtain binds the message to the handler, so the views are updated on the
			// handler's thread and not on this one.
			Message msg = Message.obtain(activity.handler,
					111);
			msg.obj = result;
			msg.sendToTarget();
		} else {
			Message.obtain(activity.handler, 112).sendToTarget();
		}
	}
}
