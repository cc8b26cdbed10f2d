/*
 * Fetches the WeChat user's nickname with the access token from AccessTokenTask and the static
 * open id. It stores the nickname on LoginActivity and its activity, then starts WeixinLoginTask.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;

import com.valroto.exercise.R;

import org.json.JSONObject;

/** WeChat sign-in: fetches the user's nickname, the account the app logs in with. */
class UserInfoTask extends AsyncTask<Void, Void, String> {
	final AccessTokenTask accessTokenTask;
	private final String accessToken;

	UserInfoTask(AccessTokenTask accessTokenTask, String accessToken) {
		this.accessTokenTask = accessTokenTask;
		this.accessToken = accessToken;
	}

	@Override
	protected String doInBackground(Void... params) {
		LoginActivity activity = accessTokenTask.activity;
		String reply = HttpText.get(HttpText.base(activity, R.string.wechat_api_base) + "/sns/userinfo?access_token="
				+ accessToken + "&openid=" + LoginActivity.wechatOpenId);
		try {
			// No reply, bad JSON or a missing nickname all give null.
			return reply == null ? null : new JSONObject(reply).optString("nickname", null);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String nickname) {
		// A null nickname becomes "", so the login still goes ahead.
		LoginActivity.wechatNickname = nickname == null ? "" : nickname;
		accessTokenTask.activity.wechatAccount = LoginActivity.wechatNickname;
		new WeixinLoginTask(this).execute(new Void[0]);
	}
}
