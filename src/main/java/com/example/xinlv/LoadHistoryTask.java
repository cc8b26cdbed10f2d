/*
 * Fetches the user's heart-rate record list from the server in the background, saves it through
 * the local data manager, and rebuilds the record list from local storage. doInBackground and
 * onPostExecute only forward to loadHistory and showHistory, so the network call runs off the UI
 * thread and the view work runs on it. Every branch ends the same way: dismiss any showing
 * progress dialog, reload the records by user id, reverse them on even pages and set a fresh
 * adapter.
 */
package com.example.xinlv;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

import order.TestResultRecord;

import java.util.Collections;
import java.util.List;

//加载历史记录
class LoadHistoryTask extends AsyncTask {
	final Xinlvcount countActivity;

		LoadHistoryTask(Xinlvcount xinlvcount) {
			this.countActivity = xinlvcount;
		}

		protected List<TestResultRecord> loadHistory(Void... params) {
			List<TestResultRecord> list = null;
			try {
				// A server error is printed and null is returned; showHistory then still shows
				// what is stored locally.
				list = (List<TestResultRecord>) ApiClient.getHeartRecordList(countActivity.sportsApp
						.getSessionId(), 0, false);
			} catch (ServerException e1) {
				e1.printStackTrace();
			}

			return list;
		}

		

		protected void showHistory(List<TestResultRecord> list) {

			super.onPostExecute(list);
			if (list != null) {
				if (list.size() > 0) {
					// Each downloaded record is saved with the force flag set before the list is
					// reread, so the rebuilt view includes them.
					boolean isForceRefresh = true;
					for (int i = 0; i < list.size(); i++) {
						TestResultRecord record = list.get(i);
						countActivity.dataManager.saveRecord(isForceRefresh, record);
					}
					
					if (countActivity.progressDialog != null
							&& countActivity.progressDialog.isShowing())
						countActivity.progressDialog.dismiss();
					countActivity.records = countActivity.dataManager
							.getRecords(countActivity. sportsApp.getSportUser().getUid()+"");
					// page counts loads, and the records are reversed on every second one; for
					// example page 1 to 2 reverses them and page 2 to 3 does not.
					countActivity.page ++;
					if (countActivity.page % 2 == 0) {
						Collections.reverse(countActivity.records);
					}
					countActivity.adapter = new RecordAdapter(
							countActivity,
							countActivity.records,
							countActivity);
					countActivity.listView.setAdapter(countActivity.adapter);
					return;
				} else {
					if (countActivity.progressDialog != null
							&& countActivity.progressDialog.isShowing())
						countActivity.progressDialog.dismiss();

					countActivity.records = countActivity.dataManager
							.getRecords(countActivity. sportsApp.getSportUser().getUid()+"");
					countActivity.page ++;
					if (countActivity.page % 2 == 0) {
						Collections.reverse(countActivity.records);
					}
					countActivity.adapter = new RecordAdapter(
							countActivity,
							countActivity.records,
							countActivity);
					countActivity.listView.setAdapter(countActivity.adapter);
					return;
				}
			} else {

				if (countActivity.progressDialog != null
						&& countActivity.progressDialog.isShowing())
					countActivity.progressDialog.dismiss();

				countActivity.records = countActivity.dataManager
						.getRecords(countActivity. sportsApp.getSportUser().getUid()+"");
				countActivity.page ++;
				if (countActivity.page % 2 == 0) {
					Collections.reverse(countActivity.records);
				}
				countActivity.adapter = new RecordAdapter(
						countActivity,
						countActivity.records,
						countActivity);
				countActivity.listView.setAdapter(countActivity.adapter);
				return;
			}

		}

		@Override
		protected Object doInBackground(Object... arg0) {

			return loadHistory((Void[]) arg0);
		}

		@Override
		protected void onPostExecute(Object result) {

			showHistory((List<TestResultRecord>) result);
		}

}
