/*
 * Sends one finished training record to the server through ApiClient on its own thread, using the
 * app's session id. It posts whether the call succeeded to the adapter's handler in a message with
 * what 1 and a Boolean object.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ResponseStatus;

class UploadThread extends Thread {
    final TrainingRecordAdapter adapter;
    private final TrainingRecord record;
    
    UploadThread(TrainingRecordAdapter recordAdapter,
			TrainingRecord details) {
		this.adapter = recordAdapter;
		record = details;
	}
    
	@Override
	public void run() {
		Log.e("develop_debug", "detail.getTrain_endtime() : " + record.getEndTime());
		// only finished records (with an end time) are uploaded
		if (record.getEndTime() == null || record.getEndTime().equalsIgnoreCase("")) {
			// This early return posts no message, so the handler gets no reply for an unfinished
			// record.
			return;
		}
		ResponseStatus result = ApiClient.uploadTrainRecord(SportsApp.getInstance()
				.getSessionId(), record.getTrainId(), record.getTrainTime(),
				record.getCalorie(), record.getAction(),
				record.getPosition(), record.getCompletion(),
				record.getStartTime(), record.getEndTime(),
				record.getIsTotal(), record.getMarkCode());
		Log.e("develop_debug", "msg : " + result.getErrorMessage());
		Message msg = Message.obtain();
		msg.what = 1;
		// Only the success flag is sent; the record's own isUpload value is left as it was.
		msg.obj = result.isSuccess();
		adapter.handler.sendMessage(msg);
	}
}
