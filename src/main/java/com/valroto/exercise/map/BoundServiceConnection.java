/*
 * The service connection for the Gaode activity's record service. On connect it unwraps the local
 * binder, stores the service on the activity, registers the activity's callback and then starts
 * step counting, so the callback is in place before counting begins. On disconnect it clears the
 * reference.
 */
package com.valroto.exercise.map;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.newversion.LocalBinder;

 class BoundServiceConnection implements ServiceConnection {
	
	final SportingMapActivityGaode gaodeActivity;
	BoundServiceConnection(SportingMapActivityGaode gaodeActivity) {
		this.gaodeActivity = gaodeActivity;
	}
	
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {

		gaodeActivity.recordService = ((LocalBinder) service).getService();
		gaodeActivity.recordService.setCallback(gaodeActivity.serviceCallback);
		gaodeActivity.recordService.startStepCount();
		
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		gaodeActivity.recordService = null;

	}
	
}
