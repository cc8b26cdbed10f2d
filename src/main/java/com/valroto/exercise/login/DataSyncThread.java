package com.valroto.exercise.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

/**
 * QQ sign-in done: logs in to the server with the QQ nickname and open id. The handler gets what
 * 2 with the reply under "msg" (its text after 7 characters is the session), 101 for a new user
 * who must complete the profile (its session kept first), or 3 with the error text under "msg".
 */
class DataSyncThread extends Thread {
	final Context context;
	final Handler handler;

	DataSyncThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		String name = "".equals(OAuthConfig.nickname) ? OAuthConfig.TENCENT_OPEN_ID_CACHE : OAuthConfig.nickname;
		int what = 3;
		String text;
		try {
			QueryResult result = ApiClient.login("qqzone", name, OAuthConfig.QZONE_TOKEN_CACHE, 1);
			text = result.getData();
			if (result.getStatus() == 0 || result.getStatus() == 1) {
				SportsApp.mIsAdmin = result.getStatus() == 1;
				what = 2;
			} else if (result.getStatus() == -5 || result.getStatus() == -10) {
				SportsApp.getInstance().setSessionId(text.substring(7));
				what = 101;
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = context.getString(R.string.network_exception);
		}
		Message msg = Message.obtain(handler, what);
		Bundle data = new Bundle();
		data.putString("msg", text);
		msg.setData(data);
		msg.sendToTarget();
	}
}
