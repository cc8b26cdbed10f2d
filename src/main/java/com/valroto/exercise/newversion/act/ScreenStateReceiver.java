/*
 * Tracks screen time for SleepMainActivity from screen broadcasts: screen on starts a timing span,
 * screen off closes it and adds its whole seconds to totalSeconds, and unlock or system-dialog
 * close are only logged.
 */
package com.valroto.exercise.newversion.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ScreenStateReceiver extends BroadcastReceiver {
    final SleepMainActivity activity;

    ScreenStateReceiver(SleepMainActivity act){
         activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(activity.tag, "onReceive");
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Log.d(activity.tag, "screen on");
            activity.timing = true;
            activity.resumeMillis = System.currentTimeMillis();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            activity.timing = false;
            activity.paused = false;
            activity.pauseMillis = System.currentTimeMillis();
            // Integer division drops the remainder: on at 1,000 ms and off at 61,500 ms adds 60
            // seconds, not 60.5.
            activity.totalSeconds += (activity.pauseMillis - activity.resumeMillis) / 1000;
            Log.d(activity.tag, "screen off");
        }else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Log.d(activity.tag, "screen unlock");
        }else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Log.i(activity.tag, " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
        }

    }
}
