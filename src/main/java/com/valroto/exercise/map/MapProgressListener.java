/*
 * Forwards step and calorie callbacks to uploadHandler as messages 122 and 123, with the value in
 * arg1 so the update is applied on the handler's thread.
 */
package com.valroto.exercise.map;

import com.valroto.exercise.newversion.StepDataCallback;

class MapProgressListener implements StepDataCallback {
	final SportingMapActivityGaode activity;
	
	MapProgressListener(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}

	@Override
	public void onCaloriesChanged(float calories) {
		// The cast truncates toward zero, so 12.9 calories is sent as 12.
		activity.uploadHandler.sendMessage(activity.uploadHandler.obtainMessage(
				123, (int) calories, 0));
	}

	@Override
	public void onStepsChanged(int steps) {
		activity.uploadHandler.sendMessage(activity.uploadHandler.obtainMessage(
				122, steps, 0));
	}
	
}
