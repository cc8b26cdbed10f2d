/*
 * Background thread that asks the API to delete the activity's task by session, uid and taskId,
 * then reports to uploadHandler as message 10006.
 */
package com.valroto.exercise.map;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class DeleteTaskThread extends Thread {
	final SportingMapActivityGaode activity;

	DeleteTaskThread(SportingMapActivityGaode sportingMapActivityGaode) {
		activity = sportingMapActivityGaode;
	}

	@Override
	public void run() {
		QueryResult result = null;
		Message msg = Message.obtain();
		try {
			result = ApiClient.deleteSportTask(activity.sportsApp
					.getSessionId(), activity.uid,
					activity.taskId);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		// Posted even after a caught exception; obj is then null, and the 10006 case logs nothing.
		msg.what = 10006;
		msg.obj = result;
		activity.uploadHandler.sendMessage(msg);
	}
}
