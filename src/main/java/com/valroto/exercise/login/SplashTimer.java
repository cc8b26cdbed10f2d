/*
 * Countdown that closes the splash screen when time runs out. It first clears LoginActivity's
 * sub-activity flag, but only if a LoginActivity instance exists. Ticks do nothing.
 */
package com.valroto.exercise.login;

import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
	final SplashScreenActivity activity;

	public SplashTimer(SplashScreenActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override 
    public void onFinish() {
    	if(LoginActivity.instance != null){
        	LoginActivity.instance.clearSubActivityFlag();
    	}
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
