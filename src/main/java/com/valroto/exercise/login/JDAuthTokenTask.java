/*
 * Runs the token request off the UI thread, then passes the outcome to finishWith on the UI
 * thread. A null result finishes without RESULT_OK.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;

import com.valroto.exercise.R;

/** Trades JD's authorisation code for the user's token (uid, user_nick, expires_in, access_token). */
class JDAuthTokenTask extends AsyncTask<String, Void, String> {
	final JDAuthActivity activity;

	JDAuthTokenTask(JDAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... code) {
		String reply = HttpText.get(HttpText.base(activity, R.string.jd_auth_base)
				+ "/oauth/token?grant_type=authorization_code&client_id=" + activity.appKey + "&client_secret="
				+ activity.appSecret + "&redirect_uri=" + activity.redirectUrl + "&code=" + code[0]);
		// A reply without "access_token" counts as failure, as does null from HttpText.get.
		return reply != null && reply.contains("access_token") ? reply : null;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.finishWith(result);
	}
}
