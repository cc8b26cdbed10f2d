/*
 * A dialog key listener that resumes recording when Back goes down on the pause dialog. It
 * dismisses the dialog, then restarts recording as ResumeClickListener does, and sets
 * resumeRequested even when the record is stopped. It returns false, so the dialog still gets its
 * default Back handling.
 */
package com.valroto.exercise.map;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class BackKeyResumeListener2 implements DialogInterface.OnKeyListener {

	final SportingMapActivityGaode gaodeActivity;
	BackKeyResumeListener2(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Log.v("SportingMapActivityGaode", "KEYCODE_BACK alertDialog");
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
				
				// The clock is rebased because the tick handler computes sportSeconds as
				// baseSeconds plus the time elapsed since startTime; 120 seconds before the pause
				// plus 5 seconds after resuming gives 125, and the paused gap is left out.
				gaodeActivity.startTime = System.currentTimeMillis();
				gaodeActivity.baseSeconds = gaodeActivity.sportSeconds;

			}
			
			gaodeActivity.resumeRequested = true;	
		}
		
		return false;
	}
	
}
