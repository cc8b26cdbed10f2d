package com.valroto.exercise.newversion.trainingplan;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

/** Loads the plan's details and hands them to the plan screen's main handler as what 1. */
class PlanInfoThread extends Thread {
	final TrainPlanMainActivity activity;

	PlanInfoThread(TrainPlanMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.mainHandler.obtainMessage(1,
					ApiClient.fetchTrainInfo(String.valueOf(activity.trainPlan.getId()), 1, activity)).sendToTarget();
		} catch (ServerException e) {
			e.printStackTrace();
		}
	}
}
