/*
 * Fetches the activity list from the server for the webView's session and appends it to
 * webView.activityList. doInBackground runs the request off the main thread through
 * loadInBackground. onPostExecute then passes the result to addToList on the main thread.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import model.ActivityItem;

import java.util.List;

class LoadListTask extends AsyncTask<Void, Void, List<ActivityItem>> {
 final ActivityInfoWebView webView;
 LoadListTask(ActivityInfoWebView webView){
	 this.webView=webView;
 }
	protected List<ActivityItem> loadInBackground(Void... params) {

		List<ActivityItem> list = null;
		try {
			list = ApiClient.getActivityList(webView.sportsApp.getSessionId(),0);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		// A server or network error is only printed, so null is returned and addToList adds
		// nothing.
		return list;
	}


	protected void addToList(List<ActivityItem> list) {
		super.onPostExecute(list);
		if (list != null && list.size() > 0) {
			for (ActivityItem item : list) {
				webView.activityList.add(item);
			}

		}
	}
	@Override
	protected List<ActivityItem> doInBackground(Void... params) {
		return loadInBackground(params);
	}
	@Override
	protected void onPostExecute(List<ActivityItem> result) {
		addToList(result);
	}

}
