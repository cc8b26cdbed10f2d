package com.valroto.exercise.login;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * At start, drops the saved third-party tokens that are about to expire: the Sina Weibo token
 * (asked from Sina how long it has left) and the Tencent Weibo token (older than about 15 days).
 */
class LoginSession {
	final Context context;
	boolean sinaTokenExpired = false;
	boolean tencentTokenExpired = false;

	LoginSession(Context context) {
		this.context = context;
	}

	void start() {
		new SinaTokenCheckThread(this).start();
		new TencentWeiboCleanThread(this).start();
	}

	/** The seconds left in Sina's token info reply ({"expire_in": n}); 0 if it has none. */
	long parseExpireIn(String reply) {
		try {
			return new JSONObject(reply).getLong("expire_in");
		} catch (JSONException e) {
			return 0;
		}
	}
}
