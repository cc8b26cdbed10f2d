/*
 * Click listener that first dismisses the activity's popup window and then runs a
 * CelebrationRefreshTask on a new thread, so the check-and-share work stays off the UI thread.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

class CelebrationRetryListener implements View.OnClickListener {
    final CelebrationMainActivity activity;

    CelebrationRetryListener(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        new Thread(new CelebrationRefreshTask(this)).start();
    }
}
