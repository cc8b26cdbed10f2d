/*
 * A handler that drives the start countdown in SportingMapActivity. Code 3 shows the countdown
 * views and posts code 1 to the activity's timerHandler one second later. Each code 1 shows and
 * animates the current image and steps the index down, reposting itself until the index reaches 0,
 * then posts code 2. Code 2 hides the countdown and starts the sport if a start position or step
 * sensor exists. Code 4 stops vibration.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;

class MapMessageHandler extends Handler {
	
	final SportingMapActivity activity;

	MapMessageHandler(SportingMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1: // countdown tick
			activity.countdownImage.setBackgroundResource(activity.countdownImages[activity.countdownIndex]);
			activity.countdownImage.startAnimation(activity.countdownAnim);
			// Example with index 3 when code 3 arrives: code 3 shows image 3 and moves the index
			// to 2. The ticks then show images 2, 1 and 0, and the tick at 0 posts code 2, so the
			// finish comes about four seconds after code 3.
			if (activity.countdownIndex > 0) {
				activity.countdownIndex--;
				activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				activity.timerHandler.sendEmptyMessageDelayed(2, 1000);
			}

			break;

		case 2: // countdown finished

			if (activity.countdownLayout.getVisibility() == View.VISIBLE) {
				activity.countdownLayout.setVisibility(View.GONE);
			}
			if (activity.countdownImage.getVisibility() == View.VISIBLE) {
				activity.countdownImage.setVisibility(View.GONE);
			}
			// The sport starts only if there is a start position or a step sensor. When there is
			// neither, the toast shown depends on whether gpsLevel is above 0.
			if ((activity.startLatLng == null) && (activity.stepSensor == null)) {
				// 传感器和GPS都没有，点击开始按钮后给出相应的提示
				if (SportingMapActivity.gpsLevel > 0) {
					Toast.makeText(activity.context, activity.getString(R.string.nosensormsg), Toast.LENGTH_SHORT).show();	
				} else {
					Toast.makeText(activity.context, activity.getString(R.string.toastmsg), Toast.LENGTH_SHORT).show();					
				}

			} else {
				// 传感器和GPS至少满足一个才能继续进行运动记录
				activity.startSport();
			}
			break;
			
		case 3: // show the countdown and start ticking

			// The views are set up only when both are hidden, so a repeated code 3 does not reset
			// the image, though it still decrements the index and schedules another tick.
			if ((activity.countdownLayout.getVisibility() != View.VISIBLE) && (activity.countdownImage.getVisibility() != View.VISIBLE)) {
				activity.countdownLayout.setVisibility(View.VISIBLE);
				activity.countdownImage.setVisibility(View.VISIBLE);
				activity.countdownImage.setBackgroundResource(activity.countdownImages[activity.countdownIndex]);
			}	
			activity.countdownIndex--;
			activity.timerHandler.sendEmptyMessageDelayed(1, 1000);
			activity.countdownImage.setAnimation(activity.countdownAnim);

			break;
			
		case 4: // stop vibrating
			
			// hasVibrator guards the cancel call on devices that have no vibrator.
			if (activity.vibrator.hasVibrator()) {
				activity.vibrator.cancel();
			}
			break;

		}
	}
}
