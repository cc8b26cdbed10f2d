/*
 * Submits the activity's task to the server off the main thread and reports back through
 * activity.mainHandler with one Message. Success sends what 10006 with the QueryResult in obj; a
 * ServerException sends 10001 with arg1 10006, and a NetworkException sends 10004, codes that
 * TaskDetailHandler turns into toasts.
 */
package com.valroto.exercise.map;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class TaskDataThread extends Thread {
	final SportTaskDetailActivityGaode activity;

	TaskDataThread(SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Obtained once and sent on exactly one path, since each catch returns after sending.
		Message message = Message.obtain();
		QueryResult result = null;
		try {
			result = ApiClient.submitTask(activity.sessionId,
					activity.uid, activity.taskId);
		} catch (ServerException e) {
			e.printStackTrace();
			message.what = 10001;
			message.arg1 = 10006;
			this.activity.mainHandler.sendMessage(message);
			return;
		} catch (NetworkException e) {
			e.printStackTrace();
			message.what = 10004;
			message.arg1 = 0;
			this.activity.mainHandler.sendMessage(message);
			return;
		}
		message.what = 10006;
		message.obj = result;
		this.activity.mainHandler.sendMessage(message);
	}
}
