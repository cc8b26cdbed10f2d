/*
 * Runs a type-7 training-data query for one plan code off the UI thread, using the session id held
 * by the fragment's app object.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 以类型7查询训练数据.
 */
class PlanDetailTask extends AsyncTask<Void, Void, QueryResult> {

	final TrainPlanFragment fragment;
	private final String planCode;

	PlanDetailTask(TrainPlanFragment fragment, String planCode) {
		this.fragment = fragment;
		this.planCode = planCode;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		// Stays null when the call throws ServerException or NetworkException, since both are only
		// logged, so any reader of the result must treat null as failure.
		QueryResult result = null;
		try {
			result = ApiClient.queryTrainData(fragment.app
					.getSessionId(), 7, planCode);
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
