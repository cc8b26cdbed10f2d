/*
 * Map callback for AirQualityFragment that closes the loading dialog once the map reports it has
 * finished loading.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;

import com.amap.api.maps.AMap.OnMapLoadedListener;

class MapLoadedListener implements OnMapLoadedListener{
	final AirQualityFragment owner;

	MapLoadedListener(AirQualityFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onMapLoaded() {
		// 隐藏进度条
		Log.v(owner.tag, "地图加载成功！");
		// The isShowing check keeps dismiss from running when the dialog is already closed.
		if(owner.loadingDialog.isShowing()){
			owner.loadingDialog.dismiss();
		}
	}
}
