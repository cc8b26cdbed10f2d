package com.valroto.exercise.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * Password login from the login screen. On success (status 0, or 1 for an admin) the session id
 * (the reply's text after its 7-character prefix) goes to the app and the account to the
 * preferences, and the handler gets the holder's status what; otherwise its count what, with the
 * server's message (e.g. "accountOrPwdError") or null without a reply.
 */
class LoginRequestTask extends AsyncTask<Void, Void, QueryResult> {
	final LoginActivity activity;
	final DialogInputHolder holder;
	final Handler handler;
	private String account;
	private String password;

	LoginRequestTask(LoginActivity activity, DialogInputHolder holder, Handler handler) {
		this.activity = activity;
		this.holder = holder;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		account = holder.getFirstInput().getText().toString().trim();
		password = holder.getSecondInput().getText().toString();
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		try {
			return ApiClient.login(account, password, 1);
		} catch (ServerException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(QueryResult result) {
		if (result != null && (result.getStatus() == 0 || result.getStatus() == 1) && result.getData() != null
				&& result.getData().length() > 7) {
			SportsApp.mIsAdmin = result.getStatus() == 1;
			SportsApp app = (SportsApp) activity.getApplication();
			app.setSessionId(result.getData().substring(7));
			app.setLogin(true);
			app.LoginNet = true;
			SharedPreferences.Editor edit = activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit();
			edit.clear();
			edit.putString("account", account);
			edit.putString("pwd", password);
			edit.putInt("login_way", 0);
			edit.commit();
			handler.sendEmptyMessage(holder.getStatus());
		} else {
			if (holder.getDialog() != null && holder.getDialog().isShowing()) {
				holder.getDialog().dismiss();
			}
			Message.obtain(handler, holder.getCount(), result == null ? null : result.getData()).sendToTarget();
		}
	}
}
