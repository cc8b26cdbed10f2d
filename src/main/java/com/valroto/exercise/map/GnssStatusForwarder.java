package com.valroto.exercise.map;

import android.location.GnssStatus;
import android.location.GpsStatus;

/**
 * Hands the platform's satellite events to the sporting screen's GpsStatus listener: the
 * GpsStatus API itself is no longer served.
 */
class GnssStatusForwarder extends GnssStatus.Callback {

	final SportingMapActivity activity;

	GnssStatusForwarder(SportingMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStarted() {
		activity.gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
	}

	@Override
	public void onStopped() {
		activity.gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
	}

	@Override
	public void onFirstFix(int ttffMillis) {
		activity.gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
	}

	@Override
	public void onSatelliteStatusChanged(GnssStatus status) {
		activity.gnssStatus = status;
		activity.gpsStatusListener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}
}
