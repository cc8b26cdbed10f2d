/*
 * Reacts on the main thread to the outcome of saving a sleep record, using the what codes that
 * SubmitSleepRecordThread sends: 10001 for a status of 1 and 10002 for any other outcome. Both
 * cases dismiss the dialog, show a success or failure toast and open SleepHistoryActivity, so the
 * user reaches the history screen either way.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.R;

class SaveResultHandler extends Handler{
    final SleepMainActivity activity;

    SaveResultHandler(SleepMainActivity act){
         activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 10001:
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                Toast.makeText(activity.context, activity.getResources().getString(R.string.save_sleep_day_record_ok), Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(activity.context,
                        SleepHistoryActivity.class);
                // The extra carries the activity's exerciseRecord as it stands when the message is
                // handled, not the QueryResult in msg.obj.
                intent1.putExtra("sleepEffect", activity.exerciseRecord);
                activity.startActivity(intent1);
                break;
            case 10002:
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                Toast.makeText(activity.context, activity.getResources()
                                .getString(R.string.save_sleep_day_record_no), Toast.LENGTH_SHORT)
                        .show();

                Intent intent2 = new Intent(activity.context,
                        SleepHistoryActivity.class);
                intent2.putExtra("sleepEffect", activity.exerciseRecord);
                activity.startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
