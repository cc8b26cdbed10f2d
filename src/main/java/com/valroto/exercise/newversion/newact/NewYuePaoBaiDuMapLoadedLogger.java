/*
 * Map-loaded callback for NewYuePaoBaiDuActivity that only writes a verbose log line, with an
 * empty tag, once the Baidu map finishes loading; the held activity is never read.
 */
package com.valroto.exercise.newversion.newact;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;

class NewYuePaoBaiDuMapLoadedLogger implements BaiduMap.OnMapLoadedCallback {
    final NewYuePaoBaiDuActivity activity;
    
    NewYuePaoBaiDuMapLoadedLogger(NewYuePaoBaiDuActivity newYuePaoBaiDuActivity) {
		activity = newYuePaoBaiDuActivity;
	}
	
	@Override
	public void onMapLoaded() {
		Log.v("", "地图加载成功！");
		
	}
}
