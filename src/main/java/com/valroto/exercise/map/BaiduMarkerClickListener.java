/*
 * A Baidu marker click handler that only logs the click. It returns false, leaving the event
 * unconsumed so the map's default marker behaviour still runs.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.Marker;

class BaiduMarkerClickListener implements OnMarkerClickListener {

	final SportingMapActivity activity;
	BaiduMarkerClickListener(SportingMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.v("SportingMapActivity", "onMarkerClick");
		return false;
	}

}
