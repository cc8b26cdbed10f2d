/*
 * Stores StepCounter's count as the service's stepsSinceStart and reports lastSteps plus that
 * count to the client callback; 200 restored and 35 counted now reports 235.
 */
package com.valroto.exercise.newversion;

import android.util.Log;

import com.valroto.exercise.pedometer.CountListener;

class ServiceStepListener implements CountListener {
	final FirstStepService service;

	ServiceStepListener(FirstStepService service) {
		this.service = service;
	}

	public void notifyCallback() {
		if (this.service.callback != null)
			this.service.callback
					.onStepsChanged(this.service.lastSteps + this.service.stepsSinceStart);
	}

	@Override
	public void onCountChanged(int steps) {
		Log.e("name.example.pedometer.StepService", "mLastSteps : "
				+ this.service.lastSteps + ", value : " + steps);
		this.service.stepsSinceStart = steps;
		notifyCallback();
	}
}
