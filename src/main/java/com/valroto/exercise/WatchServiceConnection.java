package com.valroto.exercise;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valroto.exercise.api.ServiceBinder;

/**
 * Keeps fragment.watchService in step with the binding. It is null while disconnected, and
 * DeleteMessageListener checks for that.
 */
class WatchServiceConnection implements ServiceConnection {
    final PrivateMessageFragment fragment;

    WatchServiceConnection(PrivateMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        fragment.watchService = ((ServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.watchService = null;
    }
}
