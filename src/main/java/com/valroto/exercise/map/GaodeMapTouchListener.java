/*
 * A touch listener on the Gaode map that suspends the activity's map refresh while a finger is
 * down or moving and resumes it when the finger lifts. Other touch actions leave the refresh state
 * as it is.
 */
package com.valroto.exercise.map;

import android.view.MotionEvent;

import com.amap.api.maps.AMap.OnMapTouchListener;

class GaodeMapTouchListener implements OnMapTouchListener {
	
	final SportingMapActivityGaode gaodeActivity;
	GaodeMapTouchListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}	
	
	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			gaodeActivity.suspendRefresh();
			break;
		case MotionEvent.ACTION_UP:
			gaodeActivity.resumeRefresh();
			break;

		}
	}

}
