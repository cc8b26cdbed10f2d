/*
 * Fetches the session's record list on an AsyncTask worker thread, stores each returned record
 * through the activity's dbHelper, then dismisses the dialog and opens SleepHistoryActivity. The
 * history screen opens whether the list came back with records, empty, or null.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

import order.TestResultRecord;

import java.util.List;

class LoadSleepListTask extends AsyncTask {
    final SleepMainActivity activity;

    LoadSleepListTask(SleepMainActivity act) {
         activity = act;
    }

    protected List loadSleepList(Void... params) {
        List<TestResultRecord> sleepList = null;
        try {
            boolean isRecords = true;
            // A ServerException is printed and leaves sleepList null; other exceptions are not
            // caught here.
            sleepList = ApiClient.getHeartRecordList(activity.app.getSessionId(), 0,isRecords);
        } catch (ServerException e) {
            e.printStackTrace();
        }

        return sleepList;
    }

    protected void onSleepListLoaded(List sleepList) {
        super.onPostExecute(sleepList);
        // All three branches dismiss the dialog and open SleepHistoryActivity; they differ only in
        // whether records are saved first.
        if (sleepList != null) {
            if (sleepList.size() > 0) {

                // Each record is saved with false as the first argument before the history screen
                // starts, so three records mean three saveRecord calls.
                for (int i = 0; i < sleepList.size(); i++) {
                    activity.dbHelper.saveRecord(false, (TestResultRecord) sleepList.get(i));
                }

                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                Intent i = new Intent(activity.context,
                        SleepHistoryActivity.class);
                activity.startActivity(i);

            } else {
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                Intent i = new Intent(activity.context,
                        SleepHistoryActivity.class);
                activity.startActivity(i);

            }
        } else {
            if (activity.dialog != null && activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            Intent i = new Intent(activity.context, SleepHistoryActivity.class);
            activity.startActivity(i);

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute must be given a Void array for this cast to succeed.
        return loadSleepList((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSleepListLoaded((List) result);
    }
}
