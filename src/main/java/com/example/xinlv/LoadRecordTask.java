/*
 * Requests heart-rate records on a background thread, passing the session id, a fixed 2 and the
 * activity's userName. The result goes to the default onPostExecute, so nothing on screen changes.
 */
package com.example.xinlv;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

//下载记录
class LoadRecordTask extends AsyncTask {
	 final XinlvActivity activity;

		LoadRecordTask(XinlvActivity activity) {
			this.activity = activity;
		}

		protected QueryResult loadRecord(Void... params) {
			QueryResult result = null;
			try {
				if (false) {
					throw (NetworkException) null;
				}
				// Errors are printed and the task ends with a null result.
				result = ApiClient.getHeartRecord(activity.sportsApp.getSessionId(),
						2, activity.userName);
			} catch (ServerException e1) {
				e1.printStackTrace();
			} catch (NetworkException e) {
				e.printStackTrace();
			}

			return result;
		}

		protected void showRecord(QueryResult result) {
			super.onPostExecute(result);
		}

		@Override
		protected Object doInBackground(Object... arg0) {

			return loadRecord((Void[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {
			showRecord((QueryResult) result);
		}

}
