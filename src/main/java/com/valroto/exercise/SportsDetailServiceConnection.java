/*
 * Connects SportsDetail to its sync service. On connect it takes the service from the binder and
 * registers the detail's callback as its sync listener. On disconnect it sets the reference to
 * null, so users of the service must allow for null.
 */
package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.api.ServiceBinder;

class SportsDetailServiceConnection implements ServiceConnection {
    final SportsDetail detail;

    SportsDetailServiceConnection(SportsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be the api ServiceBinder or this cast throws.
        detail.service = ((ServiceBinder )service).getService();
        detail.service.setSyncListener(detail.callback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        detail.service = null;
    }
}
