package com.valroto.exercise;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

import app.model.UserNearby;

/**
 * Fetches the next page of the user's visitors, merges it into the screen's list on the screen's
 * thread (a refresh replaces it; a failed fetch keeps it and its page) and posts 1 to the screen's
 * VisitorLoader.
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
		if (items == null) {
			activity.pageIndex--;
		}
		// The lists are the adapter's, so they change on the UI thread, where the adapter reads them.
		final List loaded = items;
		activity.visitorLoader.post(new Runnable() {
			public void run() {
				// A refresh replaces the list only once its first page is here.
				if (activity.isLoading && loaded != null) {
					activity.visitorSet.clear();
					activity.visitorList.clear();
				}
				if (loaded != null) {
					for (Object item : loaded) {
						// a visitor who came more than once is listed once
						if (activity.visitorSet.add(((UserNearby) item).getId())) {
							activity.visitorList.add(item);
						}
					}
				}
				Message.obtain(activity.visitorLoader, 1).sendToTarget();
			}
		});
	}
}
