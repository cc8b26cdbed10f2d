package com.valroto.exercise.newversion.newact;

import com.valroto.exercise.view.NetworkStateCallback;

/**
 * Switches between the list and the map.
 */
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
        // 8 is View.GONE and 0 is View.VISIBLE. true shows the list, false shows the map.
        if (flag)
        {
            activity.mapLayout.setVisibility(8);
            activity.listLayout.setVisibility(0);
        } else
        {
            activity.mapLayout.setVisibility(0);
            activity.listLayout.setVisibility(8);
            // The map is initialised only the first time it is shown, but it is refreshed every
            // time.
            if (activity.mapInitCount == 0)
            {
                activity.initMapView();
                activity.mapInitCount = 1 + activity.mapInitCount;
            }
            activity.refreshMap();
        }
    }
}
