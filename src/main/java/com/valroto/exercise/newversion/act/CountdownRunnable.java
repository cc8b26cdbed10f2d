/*
 * Posts message 3 to the fragment's countdown handler, which starts the countdown frames on the
 * handler's thread.
 */
package com.valroto.exercise.newversion.act;

class CountdownRunnable implements Runnable {
	
	CountdownClickListener outer;
	
	CountdownRunnable(CountdownClickListener xOuter) {
		outer = xOuter;
	}

	@Override
	public void run() {
		outer.outer.countdownHandler.sendEmptyMessage(3);
	}

}
