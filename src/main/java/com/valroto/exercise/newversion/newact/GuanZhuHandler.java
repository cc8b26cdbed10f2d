/*
 * Main-thread handler for the follow screen that drives the count badge on followButton. Message 2
 * shows the count from arg1. Message 8 hides the badge and resets the stored private-message count
 * to zero.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class GuanZhuHandler extends Handler {
    final NewGuanZhuActivity activity;

    GuanZhuHandler(NewGuanZhuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                int count = msg.arg1;
                if (activity.followButton != null) {
                    activity.followButton.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped in the label, so 150 shows as 99+ and 42 shows as
                    // 42.
                    activity.followButton.setText(count > 99 ? "99+"
                            : count + "");
                }
                break;
            }
            case 8: {
                if (activity.followButton != null) {
                    activity.followButton.setVisibility(View.GONE);
                }
                // The preference file is per user, named sports followed by the uid. commit writes
                // primsgcount 0 synchronously before the case returns.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("sports"
                        + activity.app.getSportUser().getUid(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("primsgcount", 0);
                editor.commit();
                break;
            }

            default:
                break;
        }
    }
}
