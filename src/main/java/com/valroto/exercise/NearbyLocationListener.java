package com.valroto.exercise;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.login.LocationSettings;

/**
 * Takes the fixes of the nearby page: a fix is kept in LocationSettings (latitude, longitude) for
 * the upload, and the map moves to it. A fix at 0.0 or Double.MIN_VALUE is no fix.
 */
class NearbyLocationListener implements BDLocationListener {
	final NearbyActivity page;

	NearbyLocationListener(NearbyActivity page) {
		this.page = page;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0
				|| location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
			Toast.makeText(page.context, R.string.nearby_locate_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		LocationSettings.locationValue = Double.toString(location.getLatitude());
		LocationSettings.locationCode = Double.toString(location.getLongitude());
		if (page.baiduMap != null) {
			page.animateTo(new LatLng(location.getLatitude(), location.getLongitude()));
		}
	}
}
