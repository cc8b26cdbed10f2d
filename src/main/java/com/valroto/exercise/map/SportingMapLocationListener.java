/*
 * Passes platform LocationListener callbacks to the map activity. Each new fix resets the
 * activity's miss counter and interval, then goes to the static handleLocation.
 */
package com.valroto.exercise.map;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

// Referenced classes of package com.valroto.exercise.map:
//            SportingMapActivityGaode

class SportingMapLocationListener
    implements LocationListener
{

    SportingMapLocationListener(SportingMapActivityGaode sportingmapactivitygaode)
    {
        super();
        activity = sportingmapactivitygaode;
    }

    public void onLocationChanged(Location location)
    {
        activity.locationMissCount = 0;
        activity.locationInterval = 10;
        SportingMapActivityGaode.handleLocation(activity, location);
    }

    public void onProviderDisabled(String s)
    {
    }

    public void onProviderEnabled(String s)
    {
        // When a provider is turned on, its last known fix is handed over at once; a null or empty
        // name, or no locationManager, skips this. getLastKnownLocation may return null, which is
        // passed on unchanged.
        if(s != null && !"".equals(s) && activity.locationManager != null)
            SportingMapActivityGaode.handleLocation(activity, activity.locationManager.getLastKnownLocation(s));
    }

    public void onStatusChanged(String s, int i, Bundle bundle)
    {
    }

    final SportingMapActivityGaode activity;
}
