/*
 * A Gaode map-loaded callback that logs success and dismisses the activity's progress dialog if it
 * is still showing when the map finishes loading.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.amap.api.maps.AMap.OnMapLoadedListener;

class GaodeMapLoadedListener implements OnMapLoadedListener {
	final SportingMapActivityGaode gaodeActivity;
	GaodeMapLoadedListener(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	@Override
	public void onMapLoaded() {
		Log.v("SportingMapActivityGaode", "地图加载成功！");
		if (gaodeActivity.progressDialog.isShowing()) {
			gaodeActivity.progressDialog.dismiss();
		}
	}
}
