/*
 * Receives location fixes and publishes them through static fields of LocationSettings, as decimal
 * strings: latitude into locationValue and longitude into locationCode. A null fix changes
 * nothing.
 */
package com.valroto.exercise;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valroto.exercise.login.LocationSettings;
import com.valroto.exercise.login.SportMain;

public class BaiduLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			LocationSettings.locationValue=Double.toString(location.getLatitude());
			LocationSettings.locationCode=Double.toString(location.getLongitude());
			Log.i("location","这里" + location.getLatitude()+ ","+ location.getLongitude());
			
			// The first non-null fix clears SportMain.firstLocation, and later fixes leave it
			// false.
			if(SportMain.firstLocation){
				
				SportMain.firstLocation=false;
			}
		}
		
	}
}
