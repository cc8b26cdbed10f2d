/*
 * Receives Baidu location callbacks. On a usable fix it places the user's own marker and passes
 * the point to activity.moveToLocation; otherwise it counts a failed fix. Coordinates are checked
 * as strings, so a latitude or longitude of 0.0 or 4.9E-324 counts as no fix. The own marker is
 * added only while myMarkerCount is 0, so later fixes leave the first marker where it was.
 */
package com.valroto.exercise.newversion.newact;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class BaiduLocationListener
    implements BDLocationListener
{
    final NewYuePaoBaiDuActivity activity;

    public BaiduLocationListener(NewYuePaoBaiDuActivity activity)
    {
        this.activity = activity;
    }

    public void onReceiveLocation(BDLocation bdlocation)
    {
        String s = String.valueOf(bdlocation.getLatitude());
        String s1 = String.valueOf(bdlocation.getLongitude());
        // The network check only warns; the location is still processed when offline.
        if (!activity.sportsApp.isOpenNetwork())
            Toast.makeText(activity.context, 2131296462, Toast.LENGTH_SHORT).show();
        if (!s.equals("") && !s.equals("0.0") && !s1.equals("") && !s1.equals("0.0") && s != null && s1 != null && !s.equals("4.9E-324") && !s1.equals("4.9E-324"))
        {
            LatLng latlng = new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude());
            if (activity.myMarkerCount == 0)
            {
                BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(activity.getResources(), 2130837706));
                // If the icon cannot be built, myMarkerCount stays 0 and the next fix tries again.
                if (bitmapdescriptor != null)
                {
                    activity.myLocationOptions = (new MarkerOptions()).icon(bitmapdescriptor);
                    activity.baiduMap.addOverlay(activity.myLocationOptions.position(latlng));
                    activity.myMarkerCount = 1 + activity.myMarkerCount;
                }
            }
            activity.moveToLocation(latlng);
        } else
        {
            Log.i("location", "\u5B9A\u4F4D\u5931\u8D25\uFF01");
            // The toast shows only on the second failure. The count goes 0, 1, 2, and only the
            // second call sees 1 before the increment.
            if (activity.locateFailCount == 1)
                Toast.makeText(activity.context, 2131296711, Toast.LENGTH_SHORT).show();
            activity.locateFailCount = 1 + activity.locateFailCount;
        }
    }
}
