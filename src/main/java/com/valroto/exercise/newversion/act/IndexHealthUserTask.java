/*
 * Fetches the user's details off the main thread by calling ApiClient.getUserDetail with the
 * session id. onPostExecute then stores the result on SportsApp through setSportUser.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.UserDetail;

class IndexHealthUserTask extends AsyncTask<Void, Void, UserDetail> {
	final SportsFragment fragment;

	IndexHealthUserTask(SportsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected UserDetail doInBackground(Void... params) {
		UserDetail userDetail = null;
		try {
			// A server or network failure prints the trace and leaves userDetail null.
			userDetail = ApiClient.getUserDetail(
					fragment.sportsApp.getSessionId());
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return userDetail;
	}
	@Override
	protected void onPostExecute(UserDetail result) {
		// A null result leaves the previously stored user unchanged.
		if (result != null) {
			fragment.sportsApp.setSportUser(result);
		}
	}
}
