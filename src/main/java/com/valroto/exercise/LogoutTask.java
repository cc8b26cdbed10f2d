/*
 * Logs out in two steps. requestLogout calls the logout API on a background thread when a session
 * id exists. onLogoutDone then clears local login state on the UI thread and closes the activity.
 * The server result is not checked, so the local logout and finish happen even when the request
 * failed or was skipped.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * 退出异步任务，完成后关闭页面
 */
class LogoutTask extends AsyncTask<Integer, Void, QueryResult> {
	final MainFragmentActivity activity;
	
	LogoutTask(MainFragmentActivity activity) {
		this.activity = activity;
	}
	
	protected QueryResult requestLogout(Integer... params) {
		QueryResult result = null;
		try {
			// An empty or null session id means there is nothing to send; null is returned and the
			// local logout still runs.
			if ("".equals(this.activity.session.getSessionId())
					|| this.activity.session.getSessionId() == null) {
				return result;
			}
			result = ApiClient.logout(this.activity.session.getSessionId(),
					this.activity.getLogoutType());
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void onLogoutDone(QueryResult result) {
		super.onPostExecute(result);
		// The loading dialog is dismissed only when it exists and is showing.
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog.dismiss();
		}

		this.activity.session.LoginOption = true;
		this.activity.session.StartMessageTask();
		this.activity.session.setLogin(false);
		this.activity.session.setDataToLocal(activity.sportUser);

		LocationConfig.lastCity = "";
		LocationConfig.lastAddress = "";

		this.activity.finish();
	}

	@Override
	protected QueryResult doInBackground(Integer... params) {
		return requestLogout(params);
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		onLogoutDone(result);
	}

}
