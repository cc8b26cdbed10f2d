/*
 * Background request that calls ApiClient.deletePointsSay with the session id and the stored
 * content. Back on the main thread it either reloads the topic with PointsSayLoadThread and toasts
 * success, or dismisses the progress dialog and toasts failure.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class PointsSayRetryTask extends AsyncTask<Void, Void, QueryResult> {
	/**
	 * The listener is kept only to reach its activity.
	 */
	final PointsSayRetryClickListener task;
	private final String content;

	PointsSayRetryTask(PointsSayRetryClickListener task, String content) {
		this.task = task;
		this.content = content;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult queryResult = null;
		try {
			queryResult = ApiClient.deletePointsSay(task.activity.sportsApp.getSessionId(),
					content);
		} catch (ServerException e) {
			// Only ServerException is caught here; queryResult then stays null and counts as
			// failure.
			e.printStackTrace();
		}
		return queryResult;
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// Success needs a non-null result with status 0. On success the progress dialog stays up
		// until PointsSayHandler dismisses it after the reload, on either code 111 or 112.
		if (result != null&&result.getStatus()==0) {
			PointsSayLoadThread pointsSayLoadThread = new PointsSayLoadThread(task.activity);
			pointsSayLoadThread.start();
			Toast.makeText(task.activity.context,
					task.activity.context.getResources().getString(2131296514),
					Toast.LENGTH_SHORT).show();
		} else {
			task.activity.progressDialog.dismiss();
			Toast.makeText(task.activity.context,
					task.activity.context.getResources().getString(2131296515),
					Toast.LENGTH_SHORT).show();
		}
	}
}
