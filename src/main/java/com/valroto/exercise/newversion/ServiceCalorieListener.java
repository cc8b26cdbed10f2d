/*
 * Stores each value from the service's DistanceTracker in FirstStepService.calories, replacing the
 * last, and forwards it to the client callback; with no callback it is only stored.
 */
package com.valroto.exercise.newversion;

import com.valroto.exercise.pedometer.DistanceListener2;

class ServiceCalorieListener implements DistanceListener2 {
	final FirstStepService service;

	ServiceCalorieListener(FirstStepService service) {
		this.service = service;
	}

	public void notifyCallback() {
		if (this.service.callback != null) {
			this.service.callback.onCaloriesChanged(this.service.calories);
		}
	}

	@Override
	public void onDistanceChanged(float distance) {
		this.service.calories = distance;
		notifyCallback();
	}
}
