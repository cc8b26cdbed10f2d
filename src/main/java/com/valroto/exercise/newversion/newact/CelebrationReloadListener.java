/*
 * Click listener that opens the celebration activity's share popup by calling showSharePopup.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

class CelebrationReloadListener implements View.OnClickListener {
    final CelebrationMainActivity activity;

    CelebrationReloadListener(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSharePopup();
    }
}
