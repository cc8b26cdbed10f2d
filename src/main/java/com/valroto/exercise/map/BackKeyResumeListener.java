/*
 * Dialog key listener that treats Back as a resume command for the sporting map activity. It
 * closes the exit dialog, restarts timing, the wake lock, scheduled updates and step counting, and
 * marks the sport started. It writes the activity's shared state fields directly and repeats the
 * steps of the resume button's click handler.
 */
package com.valroto.exercise.map;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.util.Log;
import android.view.KeyEvent;

class BackKeyResumeListener implements OnKeyListener {

    final SportingMapActivity activity;

    BackKeyResumeListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Only the key-down half of Back acts, so one press resumes once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.v("SportingMapActivity", "KEYCODE_BACK alertDialog");
            if (activity.exitDialog.isShowing()) {
                activity.exitDialog.dismiss();
            }
            // The restart steps run only when the activity is not paused; otherwise only
            // sportStarted is set.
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

                // Timing restarts from now: the timer handler adds the wall time since startMillis
                // to lastSportSeconds, so seconds already counted carry over.
                activity.startMillis = System.currentTimeMillis();
                activity.lastSportSeconds = activity.sportSeconds;
            }

            activity.sportStarted = true;
        }
        // Returning false leaves the event to the dialog's default handling.
        return false;
    }
}
