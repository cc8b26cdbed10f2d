/*
 * Runs on the main-thread Handler to clear the layout's animation lock after ToggleClickListener's
 * delay.
 */
package com.valroto.exercise.widght.expandablelayout;

class ToggleLockResetRunnable implements Runnable {

	final ToggleClickListener listener;
	
	ToggleLockResetRunnable(ToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.layout.isAnimationRunning = false;
	}
}
