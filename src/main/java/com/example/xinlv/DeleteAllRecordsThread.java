/*
 * Runs the server-side delete-all request off the UI thread and posts the result to the activity's
 * refreshHandler as a message with what 1.
 */
package com.example.xinlv;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

//整体删除
class DeleteAllRecordsThread extends Thread {
		 final Xinlvcount countActivity;

		DeleteAllRecordsThread(Xinlvcount xinlvcount) {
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
				// Server and network exceptions are only printed, so the result stays null and the
				// message carries null.
				result = ApiClient.deleteAllHeartRecords(countActivity.sportsApp
						.getSessionId());
			} catch (ServerException e) {

				e.printStackTrace();
			} catch (NetworkException e) {
				e.printStackTrace();
			}

			msg.what = 1;
			msg.obj = result;
			countActivity.refreshHandler.sendMessage(msg);
		}
}
