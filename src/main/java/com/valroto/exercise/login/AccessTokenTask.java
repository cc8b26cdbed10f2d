package com.valroto.exercise.login;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.R;

import org.json.JSONObject;

/**
 * WeChat sign-in, after WeChat answered with a code (kept by the wxapi entry screen in the
 * preferences "wechat_auth"): trades the code for an access token and the user's open id, then
 * UserInfoTask fetches the nickname.
 */
class AccessTokenTask extends AsyncTask<Void, Void, JSONObject> {
	final LoginActivity activity;

	AccessTokenTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		String code = activity.getSharedPreferences("wechat_auth", Context.MODE_PRIVATE).getString("code", "");
		String reply = HttpText.get(HttpText.base(activity, R.string.wechat_api_base) + "/sns/oauth2/access_token?appid="
				+ "YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&grant_type=authorization_code&code=" + code);
		try {
			return reply == null ? null : new JSONObject(reply);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject token) {
		LoginActivity.isWechatAuthPending = false;
		if (token == null || !token.has("openid")) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			Toast.makeText(activity, R.string.login_failure, Toast.LENGTH_SHORT).show();
			return;
		}
		LoginActivity.wechatOpenId = token.optString("openid");
		new UserInfoTask(this, token.optString("access_token")).execute();
	}
}
