/*
 * Handler that takes the sporting map activity out of its lock screen when it receives the
 * running-state message. It drops the fullscreen and no-limits window flags, records the lock as
 * closed in per-user preferences, restarts updates and hides the overlay. It undoes what
 * SportingTimerHandler's code 2 sets up; that code also hands the activity's lock reset handler to
 * the slider.
 */
package com.valroto.exercise.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

class LockScreenResetHandler extends Handler {

    final SportingMapActivity activity;

    LockScreenResetHandler(SportingMapActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        Log.i("SportingMapActivity", "handleMessage :  #### ");
        // Any other message code is ignored.
        if (SportingMapActivity.STATE_RUNNING == msg.what) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // The preferences file name includes the user's uid, so each user has their own
            // lockisopen flag. commit writes it synchronously before updates resume.
            activity.lockScreenPrefs =
                    activity.getSharedPreferences("sports"
                            + activity.sportsApp.getSportUser().getUid(), Context.MODE_PRIVATE);
            activity.lockOpen = false;
            SharedPreferences.Editor editor = activity.lockScreenPrefs.edit();
            editor.putBoolean("lockisopen", activity.lockOpen);
            editor.commit();
            activity.scheduleUpdate();
            activity.resumeLayout.setVisibility(View.GONE);
        }
    }
}
