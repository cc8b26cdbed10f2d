/*
 * Once the map finishes loading, sets shouldFitBounds and moves the camera so that a box built
 * from the activity's latitude and longitude lists fits on screen.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

class MapLoadedListener implements AMap.OnMapLoadedListener {
	private final SportTaskDetailActivityGaode activity;

	MapLoadedListener(final SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		Log.v("SWeiboBaseActivity", "地图加载成功！");
		LatLng southwest = null;
		LatLng northeast = null;
		LatLng northwest = null;
		LatLng southeast = null;
	
		activity.shouldFitBounds = true;
		// Both lists need at least two entries; with fewer, the camera is left where it is.
		if (activity.latList != null && activity.latList.size() > 1
				&& activity.lngList != null && activity.lngList.size() > 1) {
			// Only the first and last entry of each list is read, and the four points together
			// span those extremes. The values are integers divided by 1E6, so 39904200 becomes
			// 39.9042 degrees.
			southwest = new LatLng(((Integer) activity.latList.get(0)) / 1E6,
					((Integer) activity.lngList.get(0)) / 1E6);
			northeast = new LatLng(((Integer) activity.latList.get(0)) / 1E6,
					((Integer) activity.lngList.get(activity.lngList.size() - 1)) / 1E6);
			northwest = new LatLng(((Integer) activity.latList.get(activity.latList.size() - 1)) / 1E6,
					((Integer) activity.lngList.get(0)) / 1E6);
			southeast = new LatLng(((Integer) activity.latList.get(activity.latList.size() - 1)) / 1E6,
					((Integer) activity.lngList.get(activity.lngList.size() - 1)) / 1E6);
			
			LatLngBounds bounds = new LatLngBounds.Builder().include(southwest)
					.include(northeast).include(northwest).include(southeast).build();

			// 200 is the padding in pixels kept between the bounds and the map edge.
			activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
					bounds, 200));
		} 
	}

}
