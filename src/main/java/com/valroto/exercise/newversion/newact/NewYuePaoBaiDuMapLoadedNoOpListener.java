/*
 * Map-loaded callback that ignores the event; it keeps a reference to NewYuePaoBaiDuActivity but
 * never reads it.
 */
package com.valroto.exercise.newversion.newact;

import com.baidu.mapapi.map.BaiduMap;

class NewYuePaoBaiDuMapLoadedNoOpListener implements BaiduMap.OnMapLoadedCallback {
	final NewYuePaoBaiDuActivity activity;

	NewYuePaoBaiDuMapLoadedNoOpListener(
			NewYuePaoBaiDuActivity newYuePaoBaiDuActivity) {
		activity = newYuePaoBaiDuActivity;
	}

	@Override
	public void onMapLoaded() {
	}
}
