package com.valroto.exercise;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;

/** Notes that the nearby page's map has loaded. */
class NearbyMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	final NearbyActivity page;

	NearbyMapLoadedCallback(NearbyActivity page) {
		this.page = page;
	}

	public void onMapLoaded() {
		Log.i(page.TAG, "nearby map loaded");
	}
}
