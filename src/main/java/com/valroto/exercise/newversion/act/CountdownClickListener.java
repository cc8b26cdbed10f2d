/*
 * Starts the countdown: it closes the dialog and reads the length from setting "djs_time", which
 * defaults to 3. It then either runs the animated countdown or, for 0 or less, ends the countdown
 * at once.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class CountdownClickListener implements View.OnClickListener {
	
	SportsFragment outer;
	
	CountdownClickListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onClick(View v) {
		if(outer.countdownDialog.isShowing()){
			outer.countdownDialog.dismiss();
		}
		
		outer.countdownSeconds = outer.settings.getInt("djs_time", 3);
		
		if (outer.countdownSeconds > 0) {
			outer.remainingSeconds = outer.countdownSeconds;
			// The new thread only posts message 3 to countdownHandler, which draws the frames.
			new Thread(new CountdownRunnable(this)).start();
		} else {
			outer.onCountdownEnd();
		}
	}

}
