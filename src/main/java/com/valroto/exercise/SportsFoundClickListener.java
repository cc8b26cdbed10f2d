/*
 * On a click, starts a LoadImageTask with no arguments for the image URL at the activity's current
 * index, then logs that URL. The index must lie inside imageUrls.
 */
package com.valroto.exercise;

import android.util.Log;
import android.view.View;

class SportsFoundClickListener implements View.OnClickListener {
    final SportsFoundImgActivity activity;

    SportsFoundClickListener(SportsFoundImgActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        new LoadImageTask(activity, activity.imageUrls[activity.currentIndex]).execute(new Integer[0]);
        Log.i("", "来了" + activity.imageUrls[activity.currentIndex]);
    }
}
