/*
 * Resume button handler with the same steps as the Back key resume listener. It closes the exit
 * dialog. When not paused, it reacquires the wake lock if the lock screen is off, restarts
 * scheduled updates and step counting, and rebases timing. sportStarted is set in either case.
 */
package com.valroto.exercise.map;

import android.view.View;
import android.view.View.OnClickListener;

class SportResumeClickListener implements OnClickListener {

    final SportingMapActivity activity;

    SportResumeClickListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
        if (!activity.isPaused) {
            activity.isPaused = false;
            activity.running = true;

            if (!activity.lockScreenEnabled && activity.wakeLock != null
                    && !activity.wakeLock.isHeld()) {
                activity.wakeLock.acquire();
            }
            activity.scheduleUpdate();
            if (activity.firstStepService != null) {
                activity.firstStepService.startStepCount();
            }

            // Rebasing: with lastSportSeconds at 120 and 5 seconds passing, the timer handler
            // computes 125.
            activity.startMillis = System.currentTimeMillis();
            activity.lastSportSeconds = activity.sportSeconds;
        }

        activity.sportStarted = true;
    }

}
