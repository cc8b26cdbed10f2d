/*
 * Binds the activity to the local step service. On connect it stores the service, registers the
 * activity's step callback and starts counting. On disconnect it clears the reference, which the
 * resume paths check before restarting counting.
 */
package com.valroto.exercise.map;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.valroto.exercise.newversion.LocalBinder;

class SportServiceConnection implements ServiceConnection {

    final SportingMapActivity activity;

    SportServiceConnection(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.firstStepService = ((LocalBinder) service).getService();

        // The callback is set before counting starts so the first step updates are delivered.
        activity.firstStepService.setCallback(activity.stepCallback);
        activity.firstStepService.startStepCount();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.firstStepService = null;
    }
}
