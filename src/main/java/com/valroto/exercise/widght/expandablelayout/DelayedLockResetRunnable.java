/*
 * Clears the layout's isAnimationRunning lock once the delay posted by DelayedToggleClickListener
 * has passed.
 */
package com.valroto.exercise.widght.expandablelayout;

class DelayedLockResetRunnable implements Runnable {

	final DelayedToggleClickListener listener;

	DelayedLockResetRunnable(DelayedToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.layout.isAnimationRunning = false;
	}
}
