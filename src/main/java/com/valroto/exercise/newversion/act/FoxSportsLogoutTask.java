/*
 * Logs out in the background and then ends the process. doInBackground sends the session id and
 * activity.getLogoutParams() to ApiClient.logout, but only when a non-empty session exists.
 * onPostExecute then closes the exit dialog, calls YDAgent.appAgent().onKillProcess() and calls
 * System.exit(0).
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.norriro.agent.sdk.android.YDAgent;

class FoxSportsLogoutTask extends AsyncTask<Integer, Integer, QueryResult> {
	final FoxSportsSettingsActivity activity;

	FoxSportsLogoutTask(FoxSportsSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected QueryResult doInBackground(Integer... params) {
		QueryResult result = null;
		// Server and network errors are only printed and result stays null. onPostExecute never
		// reads result, so the app exits whether or not the logout call succeeded.
		try {
			if (activity.sportsApp.getSessionId() != null
					&& !("".equals(activity.sportsApp.getSessionId()))
					&& activity.sportsApp.getSessionId() != null) {

				result = ApiClient.logout(activity.sportsApp.getSessionId(),
						activity.getLogoutParams());

			}

		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		super.onPostExecute(result);
		// The dialog is checked for null and for showing before dismiss, since the task does not
		// know its state.
		if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
			activity.exitDialog.dismiss();
		}
		YDAgent.appAgent().onKillProcess();
		System.exit(0);
	}
}
