/*
 * Runnable that posts message 3 to the countdown handler, which reveals the countdown views and
 * begins the one-second frames.
 */
package com.valroto.exercise.map;

class SendMessageRunnable implements Runnable {
	final SportingMapActivityGaode activity;
	
	SendMessageRunnable(SportingMapActivityGaode sportingMapActivityGaode){
		activity = sportingMapActivityGaode;
	}
	@Override
	public void run() {
		activity.countdownHandler.sendEmptyMessage(3);
		
	}
}
