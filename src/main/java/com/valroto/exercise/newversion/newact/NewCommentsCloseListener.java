package com.valroto.exercise.newversion.newact;

import android.view.View;

class NewCommentsCloseListener implements View.OnClickListener {
    final NewCommentsActivity activity;

    NewCommentsCloseListener(NewCommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only finishes this screen.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
