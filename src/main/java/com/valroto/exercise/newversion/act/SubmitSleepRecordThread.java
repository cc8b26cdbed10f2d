/*
 * Submits one sleep record with the session id on its own thread and posts the outcome to the
 * activity's uiHandler. A result with status 1 becomes message 10001; a different status, a null
 * result or any exception becomes 10002, with the result, possibly null, in msg.obj.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

import order.TestResultRecord;

class SubmitSleepRecordThread extends Thread {
    final SleepMainActivity activity;
    private final TestResultRecord record;

    SubmitSleepRecordThread(SleepMainActivity act, TestResultRecord record){
         activity = act;
        this.record = record;
    }

    @Override
    public void run() {
        // One Message is obtained up front so the catch block can still send it as 10002.
        Message msg = Message.obtain();
        QueryResult result = null;
        try {
            boolean isRecords = true;
            result = ApiClient.submitRecord(activity.app.getSessionId(), record,isRecords);

            if (result != null) {
                if (result.getStatus() == 1) {

                    msg.what = 10001;
                    msg.obj = result;
                    activity.uiHandler.sendMessage(msg);
                } else {
                    msg.what = 10002;
                    msg.obj = result;
                    activity.uiHandler.sendMessage(msg);
                }
            } else {
                msg.what = 10002;
                msg.obj = result;
                activity.uiHandler.sendMessage(msg);

            }
        } catch (Exception e) {

            msg.what = 10002;
            msg.obj = result;
            activity.uiHandler.sendMessage(msg);

        }

    }
}
