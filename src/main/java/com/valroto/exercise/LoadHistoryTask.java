package com.valroto.exercise;

import android.content.Context;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.pedometer.SportTaskDetail;

import db.HistoryDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the next page of one tab of the history, unless the tab has already loaded what it asked
 * for: page 0 from the local store of the history, filled from the server when it has none for that
 * page; page 1 from the server. The records go to the history's loader on the main thread.
 */
class LoadHistoryTask extends Thread {
	final HistoryActivity activity;
	final int page;

	LoadHistoryTask(HistoryActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		List records = new ArrayList();
		if ((Integer) activity.stateByPage.get(page) == 0) {
			int next = (Integer) activity.countByPage.get(page);
			// the sport type the user last picked, as the other history reads it
			int sportsType = activity.getSharedPreferences("sports" + activity.uid, Context.MODE_PRIVATE).getInt("type", 1);
			try {
				if (page == 0) {
					HistoryDao dao = HistoryDao.getInstance(activity.getApplicationContext());
					records = dao.queryRecords(sportsType, next);
					if (records.isEmpty()) {
						for (SportTaskDetail record : (List<SportTaskDetail>) ApiClient.getHistoryList(activity.uid, next,
								sportsType)) {
							dao.saveRecord(record);
						}
						records = dao.queryRecords(sportsType, next);
					}
				} else {
					records = ApiClient.getHistoryList(activity.uid, next, sportsType);
				}
			} catch (ServerException e) {
				Log.e("HistoryActivity", "history page " + next, e);
			} catch (NetworkException e) {
				Log.e("HistoryActivity", "history page " + next, e);
			}
		}
		final List loaded = records;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.historyLoader.onLoaded(page, loaded);
			}
		});
	}
}
