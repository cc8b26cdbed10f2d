/*
 * Deletes the media item on the current page on the server. It reports the outcome to the screen's
 * handler as message 1, with a Boolean object.
 */
package com.valroto.exercise.map;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

import model.MediaItem;

/** Deletes the media shown on the server and tells the screen's handler (1, true when done). */
class DeleteMediaThread extends Thread {
	private final SportMediaFileDetailActivity activity;

	DeleteMediaThread(SportMediaFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MediaItem item = (MediaItem) activity.pages.get(activity.index);
		boolean done = false;
		try {
			QueryResult result = ApiClient.deleteSportMediaById(activity.app.getSessionId(), item.getId(), item.getType());
			// Only status 1 counts as deleted here.
			done = result != null && result.getStatus() == 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// done stays false on an exception or a null result, so the handler still gets a message.
		activity.handler.obtainMessage(1, done).sendToTarget();
	}
}
