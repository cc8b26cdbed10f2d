/*
 * Reacts to GpsStatus events for the map activity. Start and first-fix events are only logged, and
 * a stop event also shows a toast and sets the signal icon. Each satellite-status event calls
 * updateSatellites, then reads the static gpsLevel to pick a toast and the visible views. Two
 * counters on the activity limit each toast to one per streak: gpsRecordCount counts events in a
 * row with a signal and weakSignalCount counts events in a row without one. Each counter is reset
 * to 0 when the other streak runs.
 */
package com.valroto.exercise.map;

import android.location.GpsStatus;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

// Referenced classes of package com.valroto.exercise.map:
//            SportingMapActivityGaode

class SportingMapGpsListener
    implements android.location.GpsStatus.Listener
{

    SportingMapGpsListener(SportingMapActivityGaode sportingmapactivitygaode)
    {
        super();
        activity = sportingmapactivitygaode;
    }

    public void onGpsStatusChanged(int i)
    {
        switch(i)
        {
        // Codes 1 to 4 are GpsStatus.GPS_EVENT_STARTED, GPS_EVENT_STOPPED, GPS_EVENT_FIRST_FIX and
        // GPS_EVENT_SATELLITE_STATUS.
        case 1:
            Log.i("SportingMapActivityGaode", "\u5B9A\u4F4D\u542F\u52A8");
            break;

        case 2:
            Log.i("SportingMapActivityGaode", "\u5B9A\u4F4D\u7ED3\u675F");
            Toast.makeText(activity.context, "\u5B9A\u4F4D\u7ED3\u675F", Toast.LENGTH_SHORT).show();
            activity.gpsSignalView.setImageResource(0x7f020098);
            break;

        case 3:
            Log.i("SportingMapActivityGaode", "\u7B2C\u4E00\u6B21\u5B9A\u4F4D");
            break;

        case 4:
            // gpsLevel is read only after this call, so any change updateSatellites makes to it is
            // seen below.
            activity.updateSatellites();
            if(SportingMapActivityGaode.gpsLevel > 0)
            {
                activity.weakSignalCount = 0;
                // Only the first event of a signal streak shows the toast; counts of 0, 1 and 2
                // show it once, at 0.
                if(activity.gpsRecordCount == 0)
                {
                    LayoutInflater layoutinflater = LayoutInflater.from(activity.context);
                    View view = layoutinflater.inflate(0x7f030117, null);
                    ((TextView)view).setText("GPS\u6A21\u5F0F\u8BB0\u5F55\u4E2D");
                    Toast toast = new Toast(activity.context);
                    toast.setView(view);
                    // Duration 0 is Toast.LENGTH_SHORT, and gravity 48 is Gravity.TOP, placed 30
                    // right and 180 down.
                    toast.setDuration(0);
                    toast.setGravity(48, 30, 180);
                    toast.show();
                }
                activity.gpsRecordCount = 1 + activity.gpsRecordCount;
            } else
            {
                activity.gpsRecordCount = 0;
                // The weak-signal toast shows once per streak and only for sport types 0, 1 and 3;
                // other types still count the streak.
                if(activity.weakSignalCount == 0 && (activity.sportType == 0 || activity.sportType == 1 || activity.sportType == 3))
                {
                    LayoutInflater layoutinflater1 = LayoutInflater.from(activity.context);
                    View view1 = layoutinflater1.inflate(0x7f030117, null);
                    ((TextView)view1).setText("GPS\u4FE1\u53F7\u5F31\uFF0C\u8F6C\u6362\u4E3A\u8BB0\u6B65\u6A21\u5F0F");
                    Toast toast1 = new Toast(activity.context);
                    toast1.setView(view1);
                    toast1.setDuration(0);
                    toast1.setGravity(48, 30, 180);
                    toast1.show();
                }
                activity.weakSignalCount = 1 + activity.weakSignalCount;
            }
            // Level 0 hides the signal icon and shows the step-mode view only for types 0, 1 and
            // 3. Levels 1, 2 and 3, and any other value, show the icon with one of four drawables
            // and hide the step-mode view.
            if(SportingMapActivityGaode.gpsLevel == 0)
            {
                activity.gpsSignalView.setVisibility(View.GONE);
                if(activity.sportType == 0 || activity.sportType == 1 || activity.sportType == 3)
                    activity.stepModeView.setVisibility(View.VISIBLE);
                else
                    activity.stepModeView.setVisibility(View.GONE);
            } else
            if(SportingMapActivityGaode.gpsLevel == 1)
            {
                activity.gpsSignalView.setVisibility(View.VISIBLE);
                activity.stepModeView.setVisibility(View.GONE);
                // Level 1 uses the same drawable that the stop event sets above.
                activity.gpsSignalView.setImageResource(0x7f020098);
            } else
            if(SportingMapActivityGaode.gpsLevel == 2)
            {
                activity.gpsSignalView.setVisibility(View.VISIBLE);
                activity.stepModeView.setVisibility(View.GONE);
                activity.gpsSignalView.setImageResource(0x7f020099);
            } else
            if(SportingMapActivityGaode.gpsLevel == 3)
            {
                activity.gpsSignalView.setVisibility(View.VISIBLE);
                activity.stepModeView.setVisibility(View.GONE);
                activity.gpsSignalView.setImageResource(0x7f02009a);
            } else
            {
                activity.gpsSignalView.setVisibility(View.VISIBLE);
                activity.stepModeView.setVisibility(View.GONE);
                activity.gpsSignalView.setImageResource(0x7f02009b);
            }
            break;

        default:
            break;
        }
    }

    final SportingMapActivityGaode activity;
}
