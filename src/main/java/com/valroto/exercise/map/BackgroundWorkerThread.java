/*
 * Thread that runs the activity's finishSport away from the thread that started it, reaching the
 * activity through the listener's field.
 */
package com.valroto.exercise.map;

class BackgroundWorkerThread extends Thread {
	final SportFinishListener listener;

	BackgroundWorkerThread(SportFinishListener sportFinishListener) {
		listener = sportFinishListener;
	}

	@Override
	public void run() {
		listener.activity.finishSport();
	}
}
