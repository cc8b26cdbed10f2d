/*
 * Finishes the held activity on any click, so one instance can close the screen from whichever
 * view it is attached to.
 */
package com.valroto.exercise;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final AbstractBaseOtherActivity activity;

    CloseActivityListener(AbstractBaseOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
