/*
 * Marker click callback for AirQualityFragment that only logs the click and handles nothing
 * itself.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;

import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements OnMarkerClickListener{
	final AirQualityFragment owner;

	MarkerClickListener(AirQualityFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.v(owner.tag, "onMarkerClick");
		// Returning false leaves the click unconsumed, so the map library's default marker
		// handling still runs.
		return false;
	}
}
