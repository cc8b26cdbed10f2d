/*
 * Opens the personal page of the nearby user whose Baidu marker was tapped. markers and
 * markerUsers are parallel lists, so the tapped marker's index in markers picks the user in
 * markerUsers, whose id is passed as the ID extra.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;

import app.model.UserNearby;

class BaiduMarkerListener implements BaiduMap.OnMarkerClickListener
{
    final NewYuePaoBaiDuActivity activity;

    BaiduMarkerListener(NewYuePaoBaiDuActivity activity)
    {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker)
    {
        boolean bool = false;
        // Offline, a long toast is shown and false is returned without any lookup.
        if (activity.sportsApp.isOpenNetwork())
        {
            int i = 0;
            while (i < activity.markers.size())
            {
                // Each stored marker is compared with Marker.equals in order. The first match
                // opens the page and ends the loop.
                if (marker.equals(activity.markers.get(i)))
                {
                    UserNearby user = (UserNearby)activity.markerUsers.get(i);
                    Log.i("", new StringBuilder("marker.getZIndex()").append(marker.getZIndex()).toString());
                    Log.i("", (new StringBuilder("marker.getZIndex()")).append(activity.markerView.getTag()).toString());
                    Intent intent = new Intent(activity.context, PersonalPageMainActivity.class);
                    intent.putExtra("ID", user.getId());
                    activity.context.startActivity(intent);
                    bool = true;
                    break;
                } else
                {
                    i++;
                }
            }
        } else
        {
            Toast.makeText(activity.context, 2131296310, Toast.LENGTH_LONG).show();
            bool = false;
        }
        // false when offline or when no stored marker matches the tapped one.
        return bool;
    }
}
