/*
 * Queries a friend's info off the main thread and reports the outcome as a toast. onPreExecute
 * retitles and shows the progress dialog. loadInfo calls ApiClient.queryFriendInfo with the
 * session, the logged-in user's id and the viewed user's id. showResult closes the dialog and
 * picks the toast text from the result.
 */
package com.valroto.exercise.pedometer;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class LoadInfoTask extends AsyncTask {
	
	final PedometerActivity activity;
	LoadInfoTask(PedometerActivity activity){
		this.activity = activity;
	}

	protected QueryResult loadInfo(Integer[] params) {
		QueryResult result = null;
		try {
			result = ApiClient.queryFriendInfo(
					activity.app.getSessionId(),
					activity.app.getSportUser().getUserId(), activity.userId);
		} catch (ServerException e1) {
			e1.printStackTrace();
		} catch (NetworkException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	protected void showResult(QueryResult result) {
		if (activity.detailDialog != null && activity.detailDialog.isShowing()) {
			activity.detailDialog.dismiss();
		}
		if (result == null || result.getStatus() != 0) {
			Toast.makeText(activity, activity.getString(2131296778),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, activity.getString(2131296779),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadInfo((Integer[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((QueryResult) result);
	}

	@Override
	protected void onPreExecute() {
		// The title is set only when the dialog is about to be shown, so a dialog that is already
		// open keeps its current title.
		if (activity.detailDialog != null && !activity.detailDialog.isShowing()) {
			activity.dialogTitle.setText(2131296554);
			activity.detailDialog.show();
		}
	}
}
