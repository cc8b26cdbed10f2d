package com.valroto.exercise;

import com.valroto.exercise.util.IntCallback;

/**
 * Forwards each page-change state value unchanged to the activity's updatePosition.
 */
class StateListener implements IntCallback {

    final FindMeActivity activity;

    StateListener(FindMeActivity findMeActivity) {
        this.activity = findMeActivity;
    }

    @Override
    public void onPageChanged(int state) {
        this.activity.updatePosition(state);
    }

}
