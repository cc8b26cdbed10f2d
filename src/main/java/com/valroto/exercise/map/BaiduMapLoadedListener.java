/*
 * A Baidu map-loaded callback that logs success and dismisses the activity's progress dialog if it
 * is still showing when the map finishes loading.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;

class BaiduMapLoadedListener implements OnMapLoadedCallback {

	final SportingMapActivity activity;
	BaiduMapLoadedListener(SportingMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapLoaded() {
		Log.v("SportingMapActivity", "地图加载成功！");
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

}
