/*
 * Passes a fixed string to the activity's openTarget on every click. The text is captured at
 * construction, so each view needs a listener of its own.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class TargetClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;
    private String text;

    public TargetClickListener(UserActivityMainActivity paramUserActivityMainActivity,
            String paramString) {
        this.activity = paramUserActivityMainActivity;
        this.text = paramString;
    }

    public void onClick(View paramView) {
        activity.openTarget(this.text);
    }
}
