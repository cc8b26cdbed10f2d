/*
 * Opens the personal page of the nearby user whose Gaode marker was tapped. markers and
 * markerUsers are kept as parallel lists, so the index found in markers selects the user whose id
 * goes into the ID extra.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

import app.model.UserNearby;

class GaodeMarkerClickListener
    implements AMap.OnMarkerClickListener
{
    final NewYuePaoGaoDeActivity activity;

    GaodeMarkerClickListener(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker)
    {
        boolean bool = false;
        if (activity.sportsApp.isOpenNetwork())
        {
            int i = 0;
            // Markers are compared with equals in list order; the first match returns true at
            // once.
            while (i < activity.markers.size()) 
            {
                if (marker.equals(activity.markers.get(i)))
                {
                    UserNearby user = (UserNearby)activity.markerUsers.get(i);
                    Intent intent = new Intent(activity.context, PersonalPageMainActivity.class);
                    intent.putExtra("ID", user.getId());
                    activity.context.startActivity(intent);
                    bool = true;
                    return bool;
                }
                i++;
            }
        } else
        {
            // Offline, the tap only shows a long toast and returns false.
            Toast.makeText(activity.context, 2131296310, Toast.LENGTH_LONG).show();
            bool = false;
        }
        // Reached with false when offline or when the tapped marker is not in markers.
        return bool;
    }
}
