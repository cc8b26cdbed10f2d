/*
 * Adapts the API's sport-stopped callback to the activity by calling showSportStopped on whatever
 * thread the callback arrives on.
 */
package com.valroto.exercise.map;

import com.valroto.exercise.api.SportingCallback;

class SportingMapCallback implements SportingCallback{
	final SportingMapActivityGaode activity;
	
	SportingMapCallback(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}
	@Override
	public void onSportStopped() {
		activity.showSportStopped();
		
	}
}
