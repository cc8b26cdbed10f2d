/*
 * Background request that passes the session id and the stored content to
 * ApiClient.deletePointsSay. On the main thread it then starts a PointsSayLoadThread reload and a
 * success toast, or it closes the progress dialog and shows a failure toast.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class PointsSayUploadTask extends AsyncTask<Void, Void, QueryResult> {
	/**
	 * Held only as a route to the activity.
	 */
	final PointsSayNetworkClickListener task;
	private final String content;

	PointsSayUploadTask(PointsSayNetworkClickListener task, String content) {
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
			// A ServerException is printed and leaves queryResult null, which onPostExecute treats
			// as failure.
			e.printStackTrace();
		}
		return queryResult;
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// Only status 0 counts as success. The progress dialog is then left for PointsSayHandler
		// to dismiss once the reload posts code 111 or 112.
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
