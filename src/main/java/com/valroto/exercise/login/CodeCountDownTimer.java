/*
 * Drives the verification-code button countdown on ForgetPwdActivity: each tick mirrors the
 * remaining whole seconds into the app's forget-password time and into the button label, and
 * finishing resets that time to 0 and restores the button's label, focus and clickability.
 */
package com.valroto.exercise.login;

import android.os.CountDownTimer;

import com.valroto.exercise.R;

class CodeCountDownTimer extends CountDownTimer {
	final ForgetPwdActivity owner;

	public CodeCountDownTimer(ForgetPwdActivity owner,
								  long millisInFuture,
								  long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		this.owner.app.setForgetPwdTime(0);
		this.owner.verifyButton.setText(this.owner.getResources().
				getString(R.string.get_verify));
		this.owner.verifyButton.setFocusable(true);
		this.owner.verifyButton.setClickable(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 4999 ms remaining stores and shows 4.
		this.owner.app.setForgetPwdTime((int)(millisUntilFinished/1000));
		this.owner.verifyButton.setText(new StringBuilder(String.valueOf
				(millisUntilFinished/1000)).toString());
		this.owner.verifyButton.setFocusable(false);
	}

}
