/*
 * Sends a single-record delete to the server off the UI thread, using the activity's lastItemId,
 * and posts the outcome to syncHandler as a message with what 2.
 */
package com.example.xinlv;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

//删除记录
class DeleteRecordThread extends Thread {

	final Xinlvcount countActivity;

	DeleteRecordThread(Xinlvcount xinlvcount) {
		super();
		this.countActivity = xinlvcount;
	}


	@Override
	public void run() {
		Message msg = Message.obtain();
		QueryResult result = null;
		try {
			if (false) {
				throw (ServerException) null;
			}

			if (false) {
				throw (NetworkException) null;
			}

			// lastItemId is read here on the worker thread, so it must be set before start() is
			// called.
			result = ApiClient.deleteHeartRecord(countActivity.sportsApp
					.getSessionId(), countActivity.lastItemId);
		} catch (ServerException e) {
			e.printStackTrace();
			
		} catch (NetworkException e) {
			e.printStackTrace();
			
		}
	
		
		// When an exception was caught, the result is still null and the message carries it
		// unchanged.
		msg.what = 2;
		msg.obj = result;
		countActivity.syncHandler.sendMessage(msg);
	}
}
