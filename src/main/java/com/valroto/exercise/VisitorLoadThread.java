package com.valroto.exercise;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

import app.model.UserNearby;

/**
 * Fetches the next page of the user's visitors, merges it into the screen's list (a refresh
 * replaces it) and posts 1 to the screen's VisitorLoader.
 */
class VisitorLoadThread extends Thread {
	final VisitorMyActivity activity;
	final int userId;

	VisitorLoadThread(VisitorMyActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		List items = null;
		try {
			items = ApiClient.fetchVisitors(activity.sportsApp.getSessionId(), activity.pageIndex++);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		if (activity.isLoading) {
			activity.visitorSet.clear();
			activity.visitorList.clear();
		}
		if (items != null) {
			for (Object item : items) {
				// a visitor who came more than once is listed once
				if (activity.visitorSet.add(((UserNearby) item).getId())) {
					activity.visitorList.add(item);
				}
			}
		}
		Message.obtain(activity.visitorLoader, 1).sendToTarget();
	}
}
