/*
 * Sends message 3 to the countdown handler, starting the countdown sequence from whatever thread
 * runs it.
 */
package com.valroto.exercise.newversion.act;

class DelayedMessageRunnable implements Runnable {
	
	SportsFragment outer;
	
	DelayedMessageRunnable(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void run() {
		outer.countdownHandler.sendEmptyMessage(3);
	}

}
