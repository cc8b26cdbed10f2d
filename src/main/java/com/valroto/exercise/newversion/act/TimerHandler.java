/*
 * Dispatches timer messages on the handler's thread: what 200 calls onTimerTick, and what 300
 * shows the time elapsed since startMillis while the activity is running.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.util.FormatUtil;

class TimerHandler extends Handler {
    final SleepMainActivity activity;

    TimerHandler(SleepMainActivity act) {
         activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                activity.onTimerTick();
                break;
            case 300:
                // Whole seconds since startMillis: a start at 10,000 ms read at 75,900 ms gives
                // 65.
                int seconds = (int) ((System.currentTimeMillis() - activity.startMillis) / 1000);
                if (activity.running) {
                    activity.timeView
                            .setText(FormatUtil.formatDuration(seconds));
                }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
