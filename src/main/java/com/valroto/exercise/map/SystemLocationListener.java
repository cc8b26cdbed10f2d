/*
 * An Android location listener that passes fixes to SportingMapActivity.updateLocationInfo.
 * Enabling a provider passes on its last known location, which may be null. Provider-disabled and
 * status-change events are ignored.
 */
package com.valroto.exercise.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class SystemLocationListener implements LocationListener {

	final SportingMapActivity activity;
	SystemLocationListener(SportingMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Each new fix resets stepCount to 0 and stepThreshold to 10 before updateLocationInfo
		// runs, so the update sees the reset values.
		activity.stepCount = 0;
		activity.stepThreshold = 10;
		activity.updateLocationInfo(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
		activity.updateLocationInfo(activity.locationManager.getLastKnownLocation(provider));
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	
}
