/*
 * Opens the media detail screen for a clicked marker and passes the marker's position in
 * unusedPoints as "index", which that screen uses to pick the item from geoPointCache.
 */
package com.valroto.exercise.map;

import android.content.Intent;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class MarkerClickListener implements AMap.OnMarkerClickListener {
	private final SportTaskDetailActivityGaode activity;

	MarkerClickListener(final SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Log.v("SWeiboBaseActivity", "onMarkerClick");
		

		for (int j = 0; j < activity.unusedPoints.size(); j++) {
			if (marker.equals(activity.unusedPoints.get(j))) {

				Intent intent = new Intent(activity,SportMediaFileDetailActivity.class);
				intent.putExtra("index", j);
				activity.startActivity(intent);
				return true;
			}
		}

		// A marker that is not in the list returns false, which leaves the click to the map's
		// default handling.
		return false;
	}

}
