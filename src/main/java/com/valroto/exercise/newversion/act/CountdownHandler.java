/*
 * Drives the start countdown as a chain of delayed self-messages on the handler's thread. Message
 * 3 shows the overlay and starts the chain, 1 advances one frame per second, 2 hides the overlay
 * and ends the countdown, and 4 stops vibration.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {

	SportsFragment outer;
	
	CountdownHandler(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		
		switch(msg.what){
		case 1:
			// countdownImages is indexed by remainingSeconds, so it needs an entry for every value
			// from 0 up to the configured length.
			outer.countdownImage.setBackgroundResource(outer.countdownImages[outer.remainingSeconds]);
			outer.countdownImage.startAnimation(outer.countdownAnimation);
			// Trace for 3 seconds: message 3 shows frame 3, message 1 then shows frames 2, 1 and 0
			// one second apart, and finally message 2 ends the countdown.
			if (outer.remainingSeconds > 0) {
				outer.remainingSeconds -- ;
				outer.countdownHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				outer.countdownHandler.sendEmptyMessageDelayed(2, 1000);
			}
			break;
		case 2:
			
			if(outer.countdownLayout.getVisibility() == View.VISIBLE){
				outer.countdownLayout.setVisibility(View.GONE);
			}
			if(outer.countdownImage.getVisibility() == View.VISIBLE){
				outer.countdownImage.setVisibility(View.GONE);
			}
			outer.onCountdownEnd();
			break;
		case 3:
			// The overlay is re-shown and redrawn only when both views are hidden, but the count
			// still drops and the chain still starts either way.
			if (outer.countdownLayout.getVisibility() != View.VISIBLE
					&& outer.countdownImage.getVisibility() != View.VISIBLE) {
				outer.countdownLayout.setVisibility(View.VISIBLE);
				outer.countdownImage.setVisibility(View.VISIBLE);
				outer.countdownImage.setBackgroundResource(outer.countdownImages[outer.remainingSeconds]);
			}
			// 倒计时秒数自减
			outer.remainingSeconds --;
			outer.countdownHandler.sendEmptyMessageDelayed(1, 1000);
			outer.countdownImage.setAnimation(outer.countdownAnimation);
			break;
		case 4:
			 if(outer.vibrator.hasVibrator()) {
				 outer.vibrator.cancel();
			 }
			break;
		}
		
		
	
	}
	
	

}
