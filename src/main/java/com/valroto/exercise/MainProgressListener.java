/*
 * Forwards step count updates to the session's handler as message 122 with the count in arg1,
 * dropping them when no handler is set. Calorie updates are ignored.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.newversion.StepDataCallback;

class MainProgressListener implements StepDataCallback {
	final MainFragmentActivity activity;

	MainProgressListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStepsChanged(int count) {
		Handler mHandler = activity.session.getmHandler();

		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(122, count, 0);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onCaloriesChanged(float calories) {
	}

}
