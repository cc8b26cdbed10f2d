/*
 * Location SDK callback that copies each fix into static fields on LocationSettings as decimal
 * strings and clears SportMain's pending-locate flag.
 */
package com.valroto.exercise.newversion.act;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valroto.exercise.login.LocationSettings;
import com.valroto.exercise.login.SportMain;

public class BaiduLocationReceiver implements BDLocationListener {

	/**
	 * 定位结果回调，BDLocation类中封装了定位结果
	 * @param location 定位结果
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result blanks both fields, so readers see empty strings instead of stale
		// coordinates.
		if (location == null){
			LocationSettings.locationValue = "";
			LocationSettings.locationCode = "";
		} else {
			// Latitude goes into locationValue and longitude into locationCode; for example, 39.9
			// becomes "39.9".
			LocationSettings.locationValue = Double.toString(location.getLatitude());
			LocationSettings.locationCode = Double.toString(location.getLongitude());
			Log.i("location","这里"+location.getLatitude()+","+location.getLongitude());
			if (SportMain.locatePending) {
				SportMain.locatePending = false;
			} 
		}
	}
}
