/*
 * Runs off the main thread to fetch the user's task detail and reports back by message. A fetched
 * detail goes to the activity's handler with what 3, while exceptions go to the activity's
 * exceptionHandler instead.
 */
package com.valroto.exercise.pedometer;

import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

 class DataFetchRunnable implements Runnable {
	final PedometerHandler handler;
	
	DataFetchRunnable(PedometerHandler handler){
		this.handler = handler;
	}

	public void run() {

		SportTaskDetail detail = null;
		
	
		try {
			
			
			// The application is cast to SportsApp to get the session id. This call blocks, which
			// is why PedometerHandler runs it on a new Thread.
			detail = ApiClient.fetchTaskDetail(((SportsApp) handler.activity.getApplication()).getSessionId(), handler.activity.userId);
		} catch (ServerException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(handler.activity.exceptionHandler, 2);
			SportsApp.eMsg.sendToTarget();
			return;
		} catch (NetworkException e) {
			e.printStackTrace();
			// Network failures report what 1 and server failures what 2 to exceptionHandler, and
			// post nothing to handler.
			SportsApp.eMsg = Message.obtain(handler.activity.exceptionHandler, 1);
			SportsApp.eMsg.sendToTarget();
			return;
		}


		// A null detail with no exception sends no message at all.
		if (detail != null) {
			Message message = Message.obtain(handler.activity.handler, 3, detail);
			message.sendToTarget();
		}
	}
}
