/*
 * Drives the start-of-sport countdown through timed messages on this handler. Message 3 reveals
 * the views and starts the chain. Each message 1 shows one frame, then posts the next frame, or
 * posts 2 once the index reaches 0. Message 2 hides the views and starts the sport, and message 4
 * stops vibration.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;

class CountdownHandler extends Handler {
	final SportingMapActivityGaode activity;

	CountdownHandler(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4:
			if (activity.vibrator.hasVibrator()) {
				activity.vibrator.cancel();
			}
			break;
		case 1:
			// Starting from countdownIndex 3, message 3 shows frame 3 and moves the index to 2.
			// Message 1 then shows frames 2, 1 and 0 one second apart, and one second after frame
			// 0 it posts 2.
			activity.countdownImage.setBackgroundResource(activity.countdownImages[activity.countdownIndex]);
			activity.countdownImage.startAnimation(activity.countdownAnimation);
			if (activity.countdownIndex > 0) {
				activity.countdownIndex--;
				activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
			} else {
				activity.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
			}
			break;
		case 2:
			if (activity.countdownLayout.getVisibility() == View.VISIBLE) {
				activity.countdownLayout.setVisibility(View.GONE);
			}
			if (activity.countdownImage.getVisibility() == View.VISIBLE) {
				activity.countdownImage.setVisibility(View.GONE);
			}
			// Without a current or a last location the sport does not start. The toast shown
			// depends on whether locationCount has recorded any location callback.
			if (activity.currentLocation == null && activity.lastLocation == null) {
				if (SportingMapActivityGaode.locationCount > 0) {
					Toast.makeText(activity.context,
							activity.getString(R.string.startup_network_success),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.context,
							activity.getString(R.string.startup_network_fail),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.startSport();
			}
			break;
		case 3:
			// The frame is set here only when both views were hidden, so a repeated message 3
			// still steps the index down without resetting the shown image.
			if (activity.countdownLayout.getVisibility() != View.VISIBLE
					&& activity.countdownImage.getVisibility() != View.VISIBLE) {
				activity.countdownLayout.setVisibility(View.VISIBLE);
				activity.countdownImage.setVisibility(View.VISIBLE);
				activity.countdownImage.setBackgroundResource(activity.countdownImages[activity.countdownIndex]);
			}
			activity.countdownIndex--;
			activity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
			activity.countdownImage.setAnimation(activity.countdownAnimation);
		}
	}
}
