/*
 * Rebuilds the markers from scratch when markersDirty is set. Otherwise it draws them only on a
 * run that finds markerInitCount at 0. Message 6 is sent on every run, so the dialog is closed
 * even when nothing was redrawn.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.map.Marker;

import java.util.Iterator;

/**
 * Redraws the nearby-user markers on the Baidu map, on the UI thread, then asks the handler to
 * dismiss the loading dialog.
 */
class BaiduRefreshThread extends Thread
{
    final NewYuePaoBaiDuActivity activity;

    BaiduRefreshThread(NewYuePaoBaiDuActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.markersDirty)
        {
            // Removing each Marker takes it off the map. Both lists are then emptied so
            // addUserMarkers refills them together. With no markers at all, both lists are left
            // untouched and addUserMarkers runs on them as they are.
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
                Log.i("", (new StringBuilder("mNearbayView")).append(activity.markerUsers.size()).toString());
                int i = 0;
                while (i < activity.markerUsers.size()) 
                {
                    activity.markerUsers.remove(i);
                    i++;
                }
                activity.markerUsers.clear();
            }
            activity.addUserMarkers();
            // Cleared only after addUserMarkers returns, so the dirty flag covers the whole
            // rebuild.
            activity.markersDirty = false;
        } else
        if (activity.markerInitCount == 0)
        {
            // Raising the count to 1 stops this branch from drawing markers on later runs.
            activity.addUserMarkers();
            activity.markerInitCount = 1 + activity.markerInitCount;
        }
        Message.obtain(activity.handler, 6).sendToTarget();
        super.run();
    }
}
