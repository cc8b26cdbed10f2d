/*
 * Loads one activity's detail off the main thread and shows it when done. doInBackground hands off
 * to fetchDetail, which queries the server with the current session id and activity.activityId.
 * onPostExecute hands off to showResult, which stores the result on the activity and shows its
 * data in a long toast. The task extends raw AsyncTask, so both hand-offs cast their untyped
 * arguments to the typed helpers.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class DetailLoadTask extends AsyncTask {
	final ActivityListDetail activity;

	DetailLoadTask(ActivityListDetail activity) {
		this.activity = activity;
	}

	protected QueryResult fetchDetail(Void[] voids) {
		// Stays null if the server call throws, which tells showResult to do nothing.
		QueryResult result = null;
		try {
			result = ApiClient.queryActivityDetail(
					SportsApp.getInstance().getSessionId(),
					activity.activityId);
		} catch (ServerException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void showResult(QueryResult result) {
		super.onPostExecute(result);
		// the request failed, nothing to show
		if (result == null)
			return;
		result.getStatus();
		// The result is saved on the activity before the toast, and the toast reads it back from
		// there.
		activity.detailResult = result;

		Toast.makeText(activity.context, activity.detailResult.getData(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchDetail((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((QueryResult) result);
	}
}
