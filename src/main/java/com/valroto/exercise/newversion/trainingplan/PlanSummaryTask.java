/*
 * Runs a type-8 training-data query for one plan code on a background thread, with the session id
 * taken from the completion activity's app object.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 以类型8查询训练数据.
 */
class PlanSummaryTask extends AsyncTask<Void, Void, QueryResult> {

	final TrainCompleteActivity activity;
	private final String planCode;

	PlanSummaryTask(TrainCompleteActivity activity, String planCode) {
		this.activity = activity;
		this.planCode = planCode;
	}


	@Override
	protected QueryResult doInBackground(Void... params) {
		// A ServerException or NetworkException is only logged and leaves the result null, which
		// then reaches onPostExecute unchanged.
		QueryResult result = null;
		try {
			result = ApiClient
					.queryTrainData(activity.app.getSessionId(), 8, planCode);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
	}
}
