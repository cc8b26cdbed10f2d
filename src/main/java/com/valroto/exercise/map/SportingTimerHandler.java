/*
 * Main timer handler for the sporting map activity, dispatching three message codes. Code 1
 * recomputes elapsed sport seconds from wall time, updates both clocks, saves once a minute and
 * refreshes step speed. Code 2 shows the lock screen overlay once and records that in preferences;
 * LockScreenResetHandler undoes it. Code 3 logs GPS loss and pauses the sport.
 */
package com.valroto.exercise.map;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class SportingTimerHandler extends Handler {

    final SportingMapActivity activity;

    SportingTimerHandler(SportingMapActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Seconds are derived from wall time rather than counted per tick. For example,
                // lastSportSeconds 300 plus 61500 ms since startMillis gives 361, so late ticks do
                // not drift.
                activity.sportSeconds =
                        (int) (activity.lastSportSeconds + (System.currentTimeMillis() - activity.startMillis) / 1000);
                // The large clock updates only in the foreground; the title clock always updates.
                if (!activity.inBackground) {
                    activity.timeText.setText(com.valroto.exercise.util.FormatUtil
                            .formatTime(activity.sportSeconds));
                }
                activity.titleText.setText(com.valroto.exercise.util.FormatUtil
                        .formatTime(activity.sportSeconds));
                // Saves only when the count lands exactly on a multiple of 60; a tick that skips
                // that second misses that minute's save.
                if (activity.sportSeconds % 60 == 0) {
                    activity.update_and_save(false);
                }
                if (activity.stepRecording) {
                    activity.updateStepSpeed();
                }
                break;

            case 2:
                Log.v("SportingMapActivity", "UPDATE_LOCKSCREEN in");
                activity.lockOpen = activity.lockScreenPrefs
                        .getBoolean("lockisopen", false);
                Log.i("lockopen", "isOpen:" + activity.lockScreenEnabled
                        + "lockisopen:" + activity.lockOpen);
                // Reading and then setting lockisopen keeps a repeated code 2 from reinstalling
                // the overlay until the reset handler clears the flag.
                if (!activity.lockOpen) {
                    activity.slider.setMainHandler(activity.lockResetHandler);
                    activity.resumeLayout.setVisibility(View.VISIBLE);
                    activity.resumeLayout.setOnTouchListener(new LockScreenTouchListener(this));
                    Log.v("SportingMapActivity", "go to lockscreen");
                    activity.lockOpen = true;
                    SharedPreferences.Editor editor = activity.lockScreenPrefs.edit();
                    editor.putBoolean("lockisopen", activity.lockOpen);
                    editor.commit();

                }
                break;

            case 3:
                // The GPS loss logger gets no extra parameters.
                activity.sportLogger = new SportLogger(activity.getApplicationContext(), "female",
                        "loseGPS", null);
                activity.sportLogger.start();
                activity.pauseSport();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
