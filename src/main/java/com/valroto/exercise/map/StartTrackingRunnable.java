/*
 * A runnable that sends message code 3 to the activity's messageHandler, which starts GPS tracking
 * on that handler's thread.
 */
package com.valroto.exercise.map;

class StartTrackingRunnable implements Runnable {
	
	final SportingMapActivityGaode gaodeActivity;
	StartTrackingRunnable(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void run() {
		// start GPS tracking
		gaodeActivity.messageHandler.sendEmptyMessage(3);
	}
}
