/*
 * ServiceConnection that stores the bound WatchService on whichever it was built for, a
 * PrivateMessageMyActivity or a PrivateMessageFragment, and clears it on disconnect. The binder is
 * cast to ServiceBinder, so the bound service must return that type.
 */
package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.api.ServiceBinder;

class WatchServiceConnection implements ServiceConnection {
    final PrivateMessageFragment fragment;
    private PrivateMessageMyActivity activity;

    WatchServiceConnection(PrivateMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    WatchServiceConnection(PrivateMessageMyActivity activity)
    {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // activity is checked first because the fragment constructor leaves it null; fragment mode
        // falls through to the line below.
        if (activity != null) {
            activity.watchService = ((ServiceBinder) service).getService();
            return;
        }
        fragment.watchService = ((ServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (activity != null) {
            activity.watchService = null;
            return;
        }
        fragment.watchService = null;
    }
}
