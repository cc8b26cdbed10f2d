/*
 * Uploads the given data off the main thread with the app's session id and type code 3. If the
 * server returns a result, the stored "weixindatacount" preference is blanked on the UI thread.
 */
package com.valroto.exercise.wxapi;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class ClearWeixinDataTask extends AsyncTask<Void, Void, QueryResult>{

	private final SharedPreferences preferences;

	final WXEntryActivity activity;
	private final String data;
	ClearWeixinDataTask(WXEntryActivity activity, String data,SharedPreferences p){
		this.activity =activity;
		this.data = data;
		this.preferences = p;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		
		try {
			// Both server and network failures are only printed, so they end as a null result that
			// onPostExecute treats as failure.
			return ApiClient.uploadData(activity.sportsApp.getSessionId(), 3, data);
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return null;
	}
	 @Override
	 protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// A null result leaves the preference untouched, so the data stays counted for a later
		// attempt.
		if (result == null) {
			return;
		}
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("weixindatacount","");
		// commit writes synchronously on the UI thread; its boolean outcome is ignored.
		editor.commit();
	 }
}
