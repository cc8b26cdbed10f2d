package com.valroto.exercise.map;

import android.location.GnssStatus;
import android.location.GpsStatus;

import java.util.function.Consumer;

/**
 * Hands the platform's satellite events to a sporting screen's GpsStatus listener: the
 * GpsStatus API itself is no longer served. The screen keeps the latest satellites.
 */
class GnssStatusForwarder extends GnssStatus.Callback {

	private final GpsStatus.Listener listener;
	private final Consumer<GnssStatus> latest;

	GnssStatusForwarder(SportingMapActivity activity) {
		this(activity.gpsStatusListener, status -> activity.gnssStatus = status);
	}

	GnssStatusForwarder(GpsStatus.Listener listener, Consumer<GnssStatus> latest) {
		this.listener = listener;
		this.latest = latest;
	}

	@Override
	public void onStarted() {
		listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
	}

	@Override
	public void onStopped() {
		listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
	}

	@Override
	public void onFirstFix(int ttffMillis) {
		listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
	}

	@Override
	public void onSatelliteStatusChanged(GnssStatus status) {
		latest.accept(status);
		listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}

	/** The GPS level, 0 to 4, from the satellites heard above 18 dB-Hz and their average strength. */
	static int gpsLevel(GnssStatus gnssStatus) {
		int maxSatellites = gnssStatus.getSatelliteCount();
		int count = 0;
		float nSnrSum = 0;
		// Only satellites with SNR above 18 count toward the level. The loop also stops once more
		// than maxSatellites have been counted.
		for (int i = 0; i < maxSatellites && count <= maxSatellites; i++) {
			if (gnssStatus.getCn0DbHz(i) > 18) {
				nSnrSum += gnssStatus.getCn0DbHz(i);
				count++;
			}
		}
		// With no qualifying satellite this is 0/0, which is NaN in float. Every comparison below
		// is then false, so the level stays 0.
		float avg = nSnrSum / count;

		// The level rises from 0 to 4 as both the satellite count and the average SNR rise. Both
		// conditions of a tier must hold.
		if (count > 8 && avg > 28.0f) {
			return 4;
		}
		else if (count > 6 && avg > 25.0f) {
			return 3;
		}
		else if (count > 5 && avg > 22.0f) {
			return 2;
		}
		else if (count > 3 && avg > 20.0f) {
			return 1;
		}
		return 0;
	}
}
