/*
 * On click, closes the fragment's prompt dialog if it is open, then either starts the countdown or
 * finishes at once.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class CountdownClickListener2 implements View.OnClickListener {
    final AirQualityFragment fragment;

    CountdownClickListener2(final AirQualityFragment airQualityFragment) {
        fragment = airQualityFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.promptDialog.isShowing()) {
            fragment.promptDialog.dismiss();
        }

        // Run the configured countdown first, or start right away when it is disabled
        fragment.countdownSeconds = fragment.preferences.getInt("djs_time", 3);
        if (fragment.countdownSeconds > 0) {
            fragment.remainingSeconds = fragment.countdownSeconds;
            new Thread(new CountdownTickRunnable(this)).start();
        } else {
            fragment.onCountdownFinished();
        }
    }
}
