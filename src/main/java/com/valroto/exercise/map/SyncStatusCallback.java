/*
 * Callback that shows or hides the detail activity's upload button. It checks whether the record's
 * start time is queued in the qq_health_sprots preferences and whether isUpload is 1.
 */
package com.valroto.exercise.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.valroto.exercise.api.SportingCallback;

class SyncStatusCallback implements SportingCallback {

    final SportTaskDetailActivityGaode activity;

    SyncStatusCallback(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    public void updateVisibility() {
        SharedPreferences prefs = activity.getSharedPreferences("qq_health_sprots",
                Context.MODE_PRIVATE);
        // SportFinishClickListener stores each unsent start time under itself as key, so a
        // non-empty value means the record is still waiting.
        String startTimeQQ = prefs.getString(activity.startTimeParam, "");
        activity.uploadPending = !TextUtils.isEmpty(startTimeQQ);
        // The button is hidden only for a record that is uploaded and not queued; pending, failed
        // (-1) or other states keep it visible.
        if (!activity.uploadPending && activity.isUpload == 1) {
            activity.uploadButton.setVisibility(View.GONE);
        } else {
            activity.uploadButton.setVisibility(View.VISIBLE);
        }
    }
}
