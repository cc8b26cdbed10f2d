/*
 * Map click listener for the Gaode activity. onMapClick ignores the tapped point, so map taps do
 * nothing.
 */
package com.valroto.exercise.newversion.newact;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class GaodeMapClickListener
    implements AMap.OnMapClickListener
{
    final NewYuePaoGaoDeActivity activity;

    GaodeMapClickListener(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void onMapClick(LatLng latlng)
    {
    }
}
