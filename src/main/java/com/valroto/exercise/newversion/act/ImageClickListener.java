/*
 * Opens SportsFoundImgActivity to browse a set of image urls, starting at a fixed index, when an
 * image is clicked. The loop logs each url. Once i passes the end of the array, it puts the array
 * under urlString and the position under index and starts the activity. An empty array skips the
 * logging and opens the viewer at once. The index is never checked against the array length.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valroto.exercise.SportsFoundImgActivity;

class ImageClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;
    private int index;
    private String[] urls;

    public ImageClickListener(UserActivityMainActivity paramUserActivityMainActivity,
            int paramInt, String[] paramArrayOfString) {
        this.activity = paramUserActivityMainActivity;
        this.urls = paramArrayOfString;
        this.index = paramInt;
    }

    public void onClick(View paramView) {
        Log.e(this.activity.tag, (new StringBuilder("点击----"))
                .append(this.urls.length).append("张").toString());
        for (int i = 0;; i++) {
            if (i >= this.urls.length) {
                Intent localIntent = new Intent(this.activity, SportsFoundImgActivity.class);
                Bundle localBundle = new Bundle();
                localBundle.putStringArray("urlString", this.urls);
                localBundle.putInt("index", this.index);
                localIntent.putExtras(localBundle);
                this.activity.startActivity(localIntent);
                return;
            }
            Log.e(this.activity.tag, (new StringBuilder("点击-----第--i---")).append("地址----")
                    .append(this.urls[i]).toString());
        }
    }
}
