// Stand-in for the Baidu location SDK's client: it hands on to Android's LocationManager (GPS
// provider), so fixes fed to that provider reach the registered listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(new BDLocation(location));
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Only the GPS provider and scanSpan are used; openGps, mode and coorType are ignored, so
     * fixes stay in the provider's raw coordinates instead of the requested coordinate type.
     */
    public void start() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gpsListener,
                Looper.getMainLooper());
    }

    public void stop() {
        locationManager.removeUpdates(gpsListener);
    }
}
