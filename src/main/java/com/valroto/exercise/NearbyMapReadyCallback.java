package com.valroto.exercise;

import com.baidu.mapapi.map.BaiduMap;

/** Once the map has loaded, the users listed so far are marked on it and the page starts locating. */
class NearbyMapReadyCallback implements BaiduMap.OnMapLoadedCallback {
	final NearbyActivity page;

	NearbyMapReadyCallback(NearbyActivity page) {
		this.page = page;
	}

	public void onMapLoaded() {
		if (page.baiduMap == null) {
			return;
		}
		page.mapReady = true;
		page.markOnMap();
		page.startLocation();
	}
}
