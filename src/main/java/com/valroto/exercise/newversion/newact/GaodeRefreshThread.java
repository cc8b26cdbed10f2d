/*
 * Redraws the Gaode markers from scratch when markersDirty is set. Otherwise it draws them only
 * while markerInitCount is still 0. Message 6 is sent at the end of every run, whichever branch
 * ran.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import com.amap.api.maps.model.Marker;

import java.util.Iterator;

/**
 * Redraws the nearby-user markers on the Gaode map, on the UI thread, then asks the handler to
 * dismiss the loading dialog.
 */
class GaodeRefreshThread extends Thread
{
    final NewYuePaoGaoDeActivity activity;

    GaodeRefreshThread(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.markersDirty)
        {
            // Each Marker is removed from the map before both lists are emptied, so addUserMarkers
            // starts from empty lists. If markers is already empty, markerUsers is not cleared
            // here.
            if (activity.markers.size() > 0)
            {
                Iterator iterator = activity.markers.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    ((Marker)iterator.next()).remove();
                } while (true);
                activity.markers.clear();
                int i = 0;
                while (i < activity.markerUsers.size()) 
                {
                    activity.markerUsers.remove(i);
                    i++;
                }
                activity.markerUsers.clear();
            }
            activity.addUserMarkers();
            // Cleared after the rebuild, so a new refresh must set it again to force another one.
            activity.markersDirty = false;
        } else
        if (activity.markerInitCount == 0)
        {
            // The first clean run draws the markers; raising markerInitCount keeps later clean
            // runs from drawing them again.
            activity.addUserMarkers();
            activity.markerInitCount = 1 + activity.markerInitCount;
        }
        Message.obtain(activity.handler, 6).sendToTarget();
        super.run();
    }
}
