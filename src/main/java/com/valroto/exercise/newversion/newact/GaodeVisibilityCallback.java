/*
 * Switches the Gaode activity between its list and map layouts from the boolean it receives. The
 * map view is built only on the first switch to the map, counted by mapInitCount, and refreshMap
 * runs on every switch to it.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

import com.valroto.exercise.view.NetworkStateCallback;

class GaodeVisibilityCallback
    implements NetworkStateCallback
{
    final NewYuePaoGaoDeActivity activity;

    GaodeVisibilityCallback(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNetworkStateChanged(boolean flag)
    {
        // true shows the list, false shows the map.
        if (flag)
        {
            activity.mapLayout.setVisibility(View.GONE);
            activity.listLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.mapLayout.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.GONE);
            // initMapView runs once; mapInitCount moves from 0 to 1 and later switches only
            // refresh the map.
            if (activity.mapInitCount == 0)
            {
                activity.initMapView();
                activity.mapInitCount = 1 + activity.mapInitCount;
            }
            activity.refreshMap();
        }
    }
}
