/*
 * On each Timer run, posts a what-200 message to the activity's handler, which TimerHandler maps
 * to onTimerTick.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import java.util.TimerTask;

class TickTimerTask extends TimerTask {
    final SleepMainActivity activity;

    TickTimerTask(SleepMainActivity act){
         activity = act;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 200;
        activity.handler.sendMessage(message);
    }
}
