/*
 * A GPS status listener that turns satellite updates into feedback in SportingMapActivity. On each
 * satellite-status event it reads the static gpsLevel and tracks runs of good and weak readings
 * with two counters that reset each other, showing a toast at the start of a run. It then shows a
 * signal icon that matches the level. A stop event shows a toast and switches to the one-bar icon;
 * first-fix and start events are only logged.
 */
package com.valroto.exercise.map;

import android.location.GpsStatus;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.R;

class GpsStatusListener implements GpsStatus.Listener{
	
	final SportingMapActivity activity;
	GpsStatusListener(SportingMapActivity activity) {
		this.activity = activity;
	}

		@Override
		public void onGpsStatusChanged(int event) {
			switch(event)
			{
			case GpsStatus.GPS_EVENT_FIRST_FIX:
				Log.i("SportingMapActivity", "第一次定位");		
				break;
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:// 卫星状态改变	
				// gpsLevel is a static field shared by the class. Every check below reads it only
				// after updateGpsLevel has run for this event.
				activity.updateGpsLevel();
				if (SportingMapActivity.gpsLevel > 0) {
					activity.weakGpsCount = 0;
					// goodGpsCount counts consecutive good readings, and the toast shows only on
					// the first of a run. For example, weak, good, good shows it once; any weak
					// reading resets the count, so the next good run shows it again.
					if (activity.goodGpsCount == 0) {
						TextView tv = (TextView)LayoutInflater.from(activity.context).inflate(R.layout.textview, null);
						tv.setText("GPS模式记录中");
						Toast toast = new Toast(activity.context);
						toast.setView(tv);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 30, 180);
						toast.show();
					}
					
					activity.goodGpsCount++;
				} else {
					activity.goodGpsCount = 0;
					// The weak-signal toast shows only on the first weak reading of a run, and
					// only for sport types 0, 1 and 3. Other types still count weak readings, but
					// silently.
					if ((activity.weakGpsCount == 0) && ((activity.sportType == 0) || (activity.sportType == 1) || (activity.sportType == 3))) {
						TextView tv = (TextView)LayoutInflater.from(activity.context).inflate(R.layout.textview, null);
						tv.setText("GPS信号弱，转换为记步模式");
						Toast toast = new Toast(activity.context);
						toast.setView(tv);
						toast.setDuration(Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP, 30, 180);
						toast.show();
					}
										
					activity.weakGpsCount++;
				}
				
				// Icon choice: level 0 hides the bar icon and shows the second image only for
				// types 0, 1 and 3. Levels 1 to 3 pick the matching bar drawable. Any other value,
				// including a negative one, falls through to the four-bar icon.
				if (SportingMapActivity.gpsLevel == 0) {
					activity.imageView1.setVisibility(View.GONE);
					if ((activity.sportType == 0) || (activity.sportType == 1) || (activity.sportType == 3)) {
						activity.imageView2.setVisibility(View.VISIBLE);
					} else {
						activity.imageView2.setVisibility(View.GONE);
					}					
				} else if (SportingMapActivity.gpsLevel == 1) {
					activity.imageView1.setVisibility(View.VISIBLE);
					activity.imageView2.setVisibility(View.GONE);
					activity.imageView1.setImageResource(R.drawable.icon_sign_1);
				} else if (SportingMapActivity.gpsLevel == 2) {
					activity.imageView1.setVisibility(View.VISIBLE);
					activity.imageView2.setVisibility(View.GONE);
					activity.imageView1.setImageResource(R.drawable.icon_sign_2);
				} else if (SportingMapActivity.gpsLevel == 3) {
					activity.imageView1.setVisibility(View.VISIBLE);
					activity.imageView2.setVisibility(View.GONE);
					activity.imageView1.setImageResource(R.drawable.icon_sign_3);
				} else {
					activity.imageView1.setVisibility(View.VISIBLE);
					activity.imageView2.setVisibility(View.GONE);
					activity.imageView1.setImageResource(R.drawable.icon_sign_4);
				}

				break;
			case GpsStatus.GPS_EVENT_STARTED:
				Log.i("SportingMapActivity", "定位启动");
				break;
			case GpsStatus.GPS_EVENT_STOPPED:
				Log.i("SportingMapActivity", "定位结束");

				Toast.makeText(activity.context, "定位结束", Toast.LENGTH_SHORT).show();
				
				// On stop, the icon switches to the one-bar drawable, but the visibility of both
				// images is left as it was.
				activity.imageView1.setImageResource(R.drawable.icon_sign_1);
				break;
			}
		}
}
