package com.valroto.exercise;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Baidu offline maps, on the same two pages as the AMap screen: the city list, then the
 * downloaded cities with their progress.
 */
public class MofflineMapPage extends MapGaodeActivity {
	@Override
	ArrayList<Fragment> createPages() {
		BaiduOfflineFragment cities = new BaiduOfflineFragment();
		cities.downloadCallback = new MapPageSwitchListener(this);
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(cities);
		pages.add(new BaiduOfflineMapFragment());
		return pages;
	}
}
