/*
 * Dispatches the activity's messages. A what 1 message goes to the activity and then starts a
 * DataFetchRunnable. A what 3 message carries a SportTaskDetail, whose distance (formatted) and
 * calorie values fill the distance and time views.
 */
package com.valroto.exercise.pedometer;

import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.util.FormatUtil;

 class PedometerHandler extends Handler {
	final PedometerActivity activity;
	PedometerHandler(PedometerActivity activity){
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.handleDetailMessage(msg);
			new Thread(new DataFetchRunnable(this)).start();
			break;
		case 3:
			SportTaskDetail detail = (SportTaskDetail) msg.obj;
			activity.distanceView.setText("" + FormatUtil.format(detail.getSportDistance()));
			activity.timeView.setText(detail.getCalorie() + "");
			break;
		}
	}
}
