/*
 * A Baidu location callback that feeds position fixes into SportingMapActivity. Each fix first
 * closes any progress dialog that is showing, then drops unusable coordinates and counts the
 * failure. A valid fix updates lastLatLng. Before the sport starts (isStartY false) it also sets
 * the start point, recentres the map and places or moves the start marker; while the sport is
 * running and not paused it adds a track point instead.
 */
package com.valroto.exercise.map;

import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.R;

/**
 * 实现定位回调监听
 */
public class BaiduLocationListener implements BDLocationListener {

	final SportingMapActivity activity;
	public BaiduLocationListener(SportingMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// Receive Location
		if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
			activity.progressDialog.dismiss();
		}
	
		if (location != null) {
			
			String theLatitude = String.valueOf(location.getLatitude());// 纬度
			String theLontitude = String.valueOf(location.getLongitude());// 经度
			Log.i("location", "这里" + theLatitude + "---" + theLontitude);

			// Coordinates are compared as strings. A fix whose latitude or longitude prints as 0.0
			// or 4.9E-324 counts as failed and returns before touching the map or lastLatLng.
			if ((theLatitude == null) || (theLontitude == null) || theLatitude.equals("") || theLatitude.equals("0.0")
					|| theLontitude.equals("") || theLontitude.equals("0.0") || theLatitude.equals("4.9E-324") || theLontitude.equals("4.9E-324")) {
				Log.i("location", "定位失败！");
				// The toast appears only on the failure where the counter is exactly 1 on entry,
				// so a long run of failed fixes shows the hint at most once each time the counter
				// passes 1.
				if (activity.locationFailCount == 1) {// 防止用户在室内定位不到而多次给出提示
					Toast.makeText(activity.context, activity.getString(R.string.location_m), Toast.LENGTH_SHORT).show();
				}
								
				activity.locationFailCount++;
				return;
			}
			activity.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		
			if (!activity.sportsApp.isStartY) {
				activity.startLatLng = new LatLng(location.getLatitude(), location.getLongitude());
				activity.moveMapTo(activity.startLatLng);
				if (activity.startMarker == null) {
					// The marker is created once from the shared startMarkerOptions and afterwards
					// only repositioned, so repeated fixes before the start do not stack markers.
					activity.startMarker = (Marker)activity.baiduMap.addOverlay(activity.startMarkerOptions.position(activity.startLatLng));
				} else {
					activity.startMarker.setPosition(activity.startLatLng);
				}
				
			} else if (activity.running && !activity.isPaused) {
				// Track points are added only while the sport is running and not paused. Fixes
				// that fail this test still update lastLatLng above.
				activity.addTrackPoint(activity.lastLatLng);
			}
			
		}
	}
	
}
