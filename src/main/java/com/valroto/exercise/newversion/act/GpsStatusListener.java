/*
 * Reacts to GPS status events for the sports fragment. Each satellite status update triggers
 * refreshLocation, a stop event also shows a short toast, and the other handled events only log.
 */
package com.valroto.exercise.newversion.act;

import android.location.GpsStatus;
import android.util.Log;
import android.widget.Toast;

// GPS 状态变化监听
class GpsStatusListener implements GpsStatus.Listener {
	
	/**
	 * Log tag shared by every message in this listener.
	 */
	private static final String TAG = "name.bagi.levente.pedometer.StepService";
	
	SportsFragment outer;
	
	GpsStatusListener(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		// 第一次定位
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			Log.i(TAG, "第一次定位");
			break;
		// 定位卫星状态改变
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			outer.refreshLocation();
			break;
		// 定位启动
		case GpsStatus.GPS_EVENT_STARTED:
			Log.i(TAG, "定位启动");
			break;
		// 定位结束
		case GpsStatus.GPS_EVENT_STOPPED:
			Log.i(TAG, "定位结束");
			Toast.makeText(outer.appContext, "定位结束", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
