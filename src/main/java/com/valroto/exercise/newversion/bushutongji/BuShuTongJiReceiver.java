package com.valroto.exercise.newversion.bushutongji;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The service's watchdog: each minute's time tick starts the step service again if it stopped. */
public class BuShuTongJiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            context.startService(new Intent(context, BuShuTongJiService.class));
        }
    }
}
