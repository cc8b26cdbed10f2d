/*
 * Fetches the user's training totals in the background. Back on the UI thread, it shows the total
 * time as hours and minutes and stores all four totals on the fragment's app object. Nothing
 * changes on screen when the result is null or unsuccessful.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.AsyncTask;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ResponseStatus;

import order.TrainCount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前训练课程统计信息.
 * <p>包括时长、卡路里、天数、次数.</p>
 */
class PlanStatsTask extends AsyncTask<Void, Void, ResponseStatus> {

	final TrainPlanFragment fragment;
	
	PlanStatsTask(TrainPlanFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected ResponseStatus doInBackground(Void... params) {
		return ApiClient.getTrainCount(SportsApp.getInstance().getSessionId());
	}

	@Override
	protected void onPostExecute(ResponseStatus result) {
		super.onPostExecute(result);
		if (result != null && result.isSuccess()) {
			Log.e("develop_debug", "getMsg : " + result.getErrorMessage());
			try {
				// The JSON body is read from the error-message field. A missing key stops parsing
				// at that point, so the time texts may already be set while the totals are not
				// stored.
				JSONObject jsObj = new JSONObject(result.getErrorMessage());
				// 解析统计结果，并显示在界面上
				JSONObject dataObj = jsObj.getJSONObject("data");
				int trainTime = dataObj.getInt("traintime");
				// traintime is split in whole units, dropping the remainder: 5000 gives 1 hour and
				// (5000 - 3600) / 60 = 23 minutes.
				int hours = trainTime / 3600;
				int minutes = (trainTime - hours * 3600) / 60;
				fragment.hoursText.setText(Integer.toString(hours));
				fragment.minutesText.setText(Integer.toString(minutes));
				TrainCount mCount = new TrainCount();
				mCount.setTrainTime(trainTime);
				mCount.setTrainCalorie(dataObj.getDouble("train_calorie"));
				mCount.setCountDay(dataObj.getInt("countday"));
				mCount.setCountNum(dataObj.getInt("countnum"));
				fragment.app.setmCount(mCount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("develop_debug", "result : " + (result != null ? result.isSuccess() : null));
		}
	}
}
