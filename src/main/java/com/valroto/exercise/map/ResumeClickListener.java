/*
 * A resume button handler. It dismisses the pause dialog and, unless the record is stopped, marks
 * it running, acquires the wake lock when isOpen is false and the lock is not held, resumes map
 * refresh, starts the record timer and rebases the clock so paused time is left out. It sets
 * resumeRequested in every case.
 */
package com.valroto.exercise.map;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

	final SportingMapActivityGaode gaodeActivity;
	ResumeClickListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void onClick(View v) {
		if (gaodeActivity.dialog.isShowing()) {
			gaodeActivity.dialog.dismiss();
		}
		
		if (!gaodeActivity.stopped) {
			gaodeActivity.stopped = false;
			gaodeActivity.running = true;
			if (!gaodeActivity.isOpen && (gaodeActivity.wakeLock != null) && !gaodeActivity.wakeLock.isHeld()) {
				gaodeActivity.wakeLock.acquire();
			}
			gaodeActivity.resumeRefresh();

			if (gaodeActivity.recordTimer != null) {
				gaodeActivity.recordTimer.start();
			}
			
			gaodeActivity.startTime = System.currentTimeMillis();
			gaodeActivity.baseSeconds = gaodeActivity.sportSeconds;

		}
		
		gaodeActivity.resumeRequested = true;
	}
	
}
