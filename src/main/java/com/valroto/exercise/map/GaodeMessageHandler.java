/*
 * A handler for the Gaode sport activity that dispatches on the message code. Code 1 recomputes
 * elapsed sport seconds, updates the time labels unless paused, backs up the record on whole
 * minutes once the record is long enough, and refreshes the lock screen when it is enabled. Code 3
 * logs a lost-GPS event and starts GPS tracking. Code 2 shows the lock-screen overlay and stores
 * that it is open.
 */
package com.valroto.exercise.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.valroto.exercise.util.FormatUtil;

class GaodeMessageHandler extends Handler {

	final SportingMapActivityGaode gaodeActivity;

	GaodeMessageHandler(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // update the sport time
			// Elapsed time comes from wall-clock millis rather than a count of ticks, so late or
			// skipped ticks do not drift. For example, baseSeconds 60 with 2500 ms since startTime
			// gives 60 + 2 = 62.
			gaodeActivity.sportSeconds = (int) (gaodeActivity.baseSeconds + (System.currentTimeMillis() - gaodeActivity.startTime) / 1000);
			if (!gaodeActivity.paused) {
				gaodeActivity.timeText.setText(FormatUtil.formatTime(gaodeActivity.sportSeconds));
				gaodeActivity.timeTextSecondary.setText(FormatUtil.formatTime(gaodeActivity.sportSeconds));
				
				if (gaodeActivity.lockTimeText != null) {
					gaodeActivity.lockTimeText.setText(FormatUtil.formatTime(gaodeActivity.sportSeconds));
				}
			}
			
			// A backup runs when the second count is a multiple of 60, including 0, using the same
			// minimums as finishing: 500 for type 6, 100 otherwise, and a positive step count. A
			// tick that jumps past a whole minute skips that backup.
			if ((gaodeActivity.sportSeconds % 60) == 0) {//每隔1分钟备份记录
				
				if (gaodeActivity.sportType == 6) {
					if (((gaodeActivity.distance * 1000) >= 500.0) && (gaodeActivity.stepCount > 0)) {
						gaodeActivity.backupRecord(false);
					}
				} else if (((gaodeActivity.distance * 1000) >= 100.0) && (gaodeActivity.stepCount > 0)) {
					gaodeActivity.backupRecord(false);
				}
			}

			if (gaodeActivity.lockScreenEnabled) {
				gaodeActivity.updateLockScreen();
			}

			break;
			
		case 3: // start GPS tracking
			gaodeActivity.sportLogger = new SportLogger(gaodeActivity.getApplicationContext(), "female","loseGPS", null);
			gaodeActivity.sportLogger.start();
			gaodeActivity.startGpsTracking();
			
			break;

		case 2: // show the lock screen
			Log.v("SportingMapActivityGaode", "UPDATE_LOCKSCREEN in");
			// The lockisopen preference is read fresh on each request, and the overlay is shown
			// only when it is false. Afterwards it is set to true, so repeated requests do not set
			// the overlay up again.
			gaodeActivity.lockIsOpen = gaodeActivity.prefs.getBoolean("lockisopen", false);
			Log.i("lockopen","isOpen:"+String.valueOf(gaodeActivity.isOpen)+"lockisopen:"+String.valueOf(gaodeActivity.lockIsOpen));
			if(!gaodeActivity.lockIsOpen){
				gaodeActivity.lockScreen.setMainHandler(gaodeActivity.lockScreenHandler);
            gaodeActivity.lockView.setVisibility(View.VISIBLE);
            // The listener consumes every touch, so the views beneath the lock view cannot be used
            // while it is visible.
            gaodeActivity.lockView.setOnTouchListener(new LockScreenTouchListener2(this));
            Log.v("SportingMapActivityGaode", "go to lockscreen");
				gaodeActivity.lockIsOpen = true;
				SharedPreferences.Editor editor = gaodeActivity.prefs.edit();
				editor.putBoolean("lockisopen", gaodeActivity.lockIsOpen);
				editor.commit();
			}

			break;

		}
		super.handleMessage(msg);
	}
}
