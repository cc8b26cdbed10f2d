/*
 * Opens SleepExampleActivity from SleepMainActivity when the clicked view's id is 100 or 102;
 * clicks on views with any other id are ignored.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;

class ExampleButtonListener implements View.OnClickListener {
    final SleepMainActivity activity;

    ExampleButtonListener(SleepMainActivity act){
         activity = act;
    }

    @Override
    public void onClick(View v) {
        // Matching uses the raw view id, so the buttons must carry exactly these ids.
        switch (v.getId()) {
            case 100:
                activity.startActivity(new Intent(activity,
                        SleepExampleActivity.class));
                break;
            case 102:
                activity.startActivity(new Intent(activity,
                        SleepExampleActivity.class));
                break;
        }
    }
}
