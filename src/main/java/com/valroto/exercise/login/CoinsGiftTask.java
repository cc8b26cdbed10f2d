/*
 * Asks the server for a coin gift in the background and toasts the gifted amount on success.
 * doInBackground sends the session id and an integer parsed from a string resource. Failures post
 * a message to the registration activity's handler, code 2 for a server error and code 1 for a
 * network error, and a network error also opens the login screen. On any caught failure the result
 * stays null, so onPostExecute shows nothing.
 */
package com.valroto.exercise.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.util.ChannelUtil;

class CoinsGiftTask extends AsyncTask<Integer, Void, QueryResult> {
	final RegistActivity activity;

	CoinsGiftTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected QueryResult doInBackground(Integer... params) {
		QueryResult wrapper = null;

		Log.e("RegistActivity", "coinsGiftFromMarket");
		try {
			wrapper = ApiClient.coinsGiftFromMarket(RegistActivity.sportsApp.getSessionId(), Integer.parseInt(activity
					.getResources().getString(2131296256)));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ServerException e) {
			SportsApp.eMsg = Message.obtain(activity.handler, 2);
			SportsApp.eMsg.sendToTarget();
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(activity.handler, 1);
			SportsApp.eMsg.sendToTarget();
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		return wrapper;
	}

	@Override
	protected void onPostExecute(QueryResult wrapper) {
		showGiftToast(wrapper);
	}

	protected void showGiftToast(QueryResult wrapper) {
		// Only status 0 counts as success; the toast text is a resource format filled with the
		// channel name plus a fixed suffix, and the returned data as the amount.
		if ((wrapper != null) && (wrapper.getStatus() == 0)) {
			String coinGift = String
					.format(activity.getResources().getString(
							2131296493), ChannelUtil.getChannelName(activity)
							+ "渠道", wrapper.getData());
			Toast.makeText(SportsApp.getContext(), coinGift, Toast.LENGTH_SHORT).show();
		}
	}
}
