/*
 * Click handler that ends a sport session and decides how the record is kept. Sessions with zero
 * distance or zero calories are dropped with a toast. Without network or login, the start time is
 * queued in a preferences file for later upload, the upload state becomes -1, and the activity
 * stays open. Otherwise timing stops. If FormatUtil.isValidSport accepts the speed and duration
 * and the user was not stationary, coins are computed and logged before the record is saved; if
 * not, the record is saved marked as uploaded.
 */
package com.valroto.exercise.map;

import analytics.Analytics;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;
import com.valroto.exercise.util.ChannelUtil;
import com.valroto.exercise.R;

class SportFinishClickListener implements OnClickListener {

    final SportingMapActivity activity;

    SportFinishClickListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChannelUtil.report(activity, 2, activity.channelId);

        activity.isFinished = true;
        // The sensor listener is unregistered first, so even the early returns below stop sensor
        // input.
        if (activity.sensorManager != null) {
            activity.sensorManager.unregisterListener(activity);

        }
        // This is an exact equality check: any positive distance together with non-zero calories
        // passes. In this branch the record is not saved at all.
        if (activity.distance == 0.0 || activity.calories == 0) {
            Toast.makeText(activity.context, activity.getString(R.string.too_less_distance),
                    Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
            return;
        }

        // Offline or logged out: isupload is set false, and the start time is stored as both key
        // and value in qq_health_sprots, the file SyncStatusCallback reads to decide whether an
        // upload is pending.
        if (!activity.sportsApp.isOpenNetwork() || !activity.sportsApp.LoginOption) {
            SharedPreferences.Editor upEditor = activity.lockScreenPrefs.edit();
            upEditor.putBoolean("isupload", false);
            upEditor.commit();
            SharedPreferences prefs = activity.context.getSharedPreferences(
                    "qq_health_sprots", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(activity.startTime, activity.startTime);

            editor.commit();

            Log.v("SportingMapActivity", "startTimeQQ =" + activity.startTime);
            // The toast depends on the cause: if the user is logged in, the network must have been
            // the problem.
            if (activity.sportsApp.LoginOption) {

                Toast.makeText(activity.context, activity.getString(2131296310),
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(activity.context, activity.getString(R.string.unlogin_toast),
                        Toast.LENGTH_SHORT)
                        .show();
            }
            activity.uploadState = -1;
            activity.uploadParams.remove("save");
            activity.uploadParams.put("save", "yes");
            Analytics.onEventValue(activity, "uploadtask",
                    activity.uploadParams.toString());
            // Returns without stopping the timer or finishing, so the session keeps running after
            // this toast.
            return;
        }

        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.running = false;
        activity.sportsApp.isStartY = false;
        activity.isPaused = true;
        if (activity.exitDialog.isShowing()) {

            activity.exitDialog.dismiss();
        }
        activity.sportStarted = false;

        // Distance times 3600 over seconds gives distance per hour; for example, 2.5 over 900
        // seconds is 10.0. With zero seconds, double division gives Infinity instead of throwing.
        double avgSpeed = activity.distance * 3600 / activity.sportSeconds;
        if (com.valroto.exercise.util.FormatUtil.isValidSport(activity.sportType, avgSpeed,
                activity.sportSeconds) && !activity.stationary) {
            // The media dialog is shown only if it exists and is not already showing.
            if (activity.mediaDialog != null && !activity.mediaDialog.isShowing()) {
                activity.mediaDialog.show();
            }
            // Coins: below 1 distance unit, more than 0.5 earns 1 and anything else 0; from 1 up,
            // the whole part counts, so 3.7 gives 3.
            if (activity.distance < 1) {
                activity.earnedCoins = activity.distance > 0.5 ? 1 : 0;
            } else {
                activity.earnedCoins = (int) Math.floor(activity.distance);
            }
            // The coin logger runs only when earned plus bonus coins is positive.
            if (activity.earnedCoins + activity.bonusCoins > 0) {
                activity.requestParams.put("coins",
                        String.valueOf(activity.earnedCoins + activity.bonusCoins));
                activity.sportLogger =
                        new SportLogger(activity.getApplicationContext(), "female",
                                "end", activity.requestParams);
                activity.sportLogger.start();
            }
            // Steps are estimated as distance times 10000 over 6, so 1.2 gives 2000.
            activity.steps = (int) (activity.distance * 10000 / 6);
            // Saved as not uploaded (uploadState 0), for SportUploader to send later.
            activity.update_and_save(true);
            activity.finish();
        } else {
            // Invalid or stationary sessions are saved with isupload true and uploadState 1 rather
            // than the pending state.
            SharedPreferences.Editor upEditor = activity.lockScreenPrefs.edit();
            upEditor.putBoolean("isupload", true);
            upEditor.commit();
            Toast.makeText(activity.context, activity.getString(R.string.submit_sport_success),
                    Toast.LENGTH_SHORT)
                    .show();
            activity.uploadState = 1;
            activity.update_and_save(true);
            activity.finish();
        }
        // Reached on both paths after finish has been called; finish does not stop this method, so
        // the save=yes analytics event is still logged.
        activity.uploadParams.remove("save");
        activity.uploadParams.put("save", "yes");
        Analytics.onEventValue(activity, "uploadtask",
                activity.uploadParams.toString());

    }

}
