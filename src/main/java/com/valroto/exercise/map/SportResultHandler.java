/*
 * Main-thread handler that reports the server's answer for an uploaded sport and then forwards the
 * stored upload result to the activity's main handler. Code 256 carries a rank, parsed from the
 * result data and shown in one of two messages. Code 768 shows a completion toast.
 */
package com.valroto.exercise.map;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.api.QueryResult;

class SportResultHandler extends Handler {

    final SportTaskDetailActivityGaode activity;

    SportResultHandler(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        QueryResult data = (QueryResult) msg.obj;

        switch (msg.what) {
            case 256:
                // parseInt throws if the data is not a plain integer.
                int rank = Integer.parseInt(data.getData());
                // A rank equal to pageNum, the coin-style count derived from distance, selects the
                // up_less_than wording; any other rank uses up_beat.
                if (activity.pageNum == rank) {
                    com.valroto.exercise.util.FormatUtil.showMessage(activity,
                            activity.getString(R.string.up_less_than, rank));
                } else {
                    com.valroto.exercise.util.FormatUtil.showMessage(activity,
                            activity.getString(R.string.up_beat, rank));
                }
                break;
            case 768:
                Toast.makeText(activity.context, activity.getString(R.string.sport_complete),
                        Toast.LENGTH_SHORT).show();
                break;
        }
        // Every message, whatever its code, ends by sending sportCount with dataClient to
        // mainHandler. After a successful upload or update, sportCount is 10002 or 10007.
        Message shareMsg = Message.obtain();
        shareMsg.what = activity.sportCount;
        shareMsg.obj = activity.dataClient;
        activity.mainHandler.sendMessage(shareMsg);
    }
}
