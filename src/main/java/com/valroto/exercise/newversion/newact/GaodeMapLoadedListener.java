/*
 * Logs a verbose message under the NearbyActivityGaode tag when the Gaode map reports it has
 * loaded. Nothing else reacts to the event.
 */
package com.valroto.exercise.newversion.newact;

import android.util.Log;

import com.amap.api.maps.AMap;

class GaodeMapLoadedListener
    implements AMap.OnMapLoadedListener
{
    final NewYuePaoGaoDeActivity activity;

    GaodeMapLoadedListener(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void onMapLoaded()
    {
        Log.v("NearbyActivityGaode", "\u5730\u56FE\u52A0\u8F7D\u6210\u529F\uFF01");
    }
}
