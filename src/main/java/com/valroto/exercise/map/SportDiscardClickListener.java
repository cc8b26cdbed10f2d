/*
 * Click handler that throws away the current sport. It stops the timer, deletes the stored record
 * for this user and start time, clears the running state and closes the exit dialog. It then logs
 * an analytics event marked save=no and finishes the activity.
 */
package com.valroto.exercise.map;

import analytics.Analytics;
import android.view.View;
import android.view.View.OnClickListener;
import database.RecordDatabase;

class SportDiscardClickListener implements OnClickListener {

    final SportingMapActivity activity;

    SportDiscardClickListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        // The database is reached through the application context; close runs in finally, so it
        // happens even when the delete throws.
        activity.dbHelper = RecordDatabase.getInstance(activity.context
                .getApplicationContext());
        try {
            activity.dbHelper.deleteRecord(activity.userId,
                    activity.startTime);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.dbHelper.close();
        }

        activity.running = false;
        activity.sportsApp.isStartY = false;
        if (activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }

        activity.isPaused = true;
        // For a positive task id the network state is queried, and any exception from that call is
        // printed and ignored.
        if (activity.currentTaskId > 0) {
            try {
                activity.sportsApp.isOpenNetwork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removing and then putting the save key replaces any earlier value before the params are
        // sent as one string.
        activity.uploadParams.remove("save");
        activity.uploadParams.put("save", "no");
        Analytics.onEventValue(activity, "uploadtask",
                activity.uploadParams.toString());
        activity.finish();
    }

}
