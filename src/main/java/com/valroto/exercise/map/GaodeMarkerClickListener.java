/*
 * A Gaode marker click handler that only logs the click. It returns false, leaving the event
 * unconsumed so the map's default marker behaviour still runs.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.Marker;

class GaodeMarkerClickListener implements OnMarkerClickListener {
	
	final SportingMapActivityGaode gaodeActivity;
	GaodeMarkerClickListener(SportingMapActivityGaode gaodeActivity)  {
		this.gaodeActivity = gaodeActivity;
	}
	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.v("SportingMapActivityGaode", "onMarkerClick");
		return false;
	}

}
