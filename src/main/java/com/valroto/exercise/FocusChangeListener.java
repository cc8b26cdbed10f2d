package com.valroto.exercise;

import android.view.View;

/**
 * On any focus change, gained or lost, hides popupView if a popup is pending. It clears the flag
 * so the hide happens once for each pending popup.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

    final FindMeActivity activity;

    FocusChangeListener(FindMeActivity findMeActivity) {
        this.activity = findMeActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (this.activity.popupPending) {
            this.activity.popupPending = false;
            this.activity.popupView.setVisibility(View.GONE);
        }
    }

}
