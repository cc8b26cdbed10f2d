/*
 * Submits one finished test record to the server off the UI thread and reports to the activity's
 * resultHandler. It sends 10001 for status 1, and 10002 for any other status, a null result or any
 * exception.
 */
package com.example.xinlv;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

import order.TestResultRecord;

//上传记录
class UploadRecordThread extends Thread {
	
	private final TestResultRecord record;
	final XinlvActivity activity;
	UploadRecordThread(XinlvActivity activity, TestResultRecord record) {
		super();
		this.activity = activity;
		this.record = record;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		QueryResult result = null;
		try {
			result = ApiClient.submitRecord(activity.sportsApp
					.getSessionId(), record, false);
			if (result != null && result.getStatus() == 1) {
				msg.what = 10001;
				msg.obj = result;
				activity.resultHandler.sendMessage(msg);
			} else {
				msg.what = 10002;
				msg.obj = result;
				activity.resultHandler.sendMessage(msg);
			}

		} catch (Exception e) {
			msg.what = 10002;
			msg.obj = result;
			activity.resultHandler.sendMessage(msg);
		}
	}
}
