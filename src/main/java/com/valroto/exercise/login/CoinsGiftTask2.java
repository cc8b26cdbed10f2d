/*
 * Asks the server in the background for the market coin gift, using the app's session id and the
 * channel id parsed from a string resource. It returns the status of the reply, or -1 when the
 * call fails.
 */
package com.valroto.exercise.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class CoinsGiftTask2 extends AsyncTask<Integer, Void, Integer> {
    final SportMain activity;

	CoinsGiftTask2(SportMain sportMain) {
		this.activity = sportMain;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		Log.e("SportMain", "coinsGiftFromMarket");
		Integer result = -1;
		try {
				result = ApiClient.coinsGiftFromMarket(
						activity.sportsApp.getSessionId(),
						Integer.parseInt(activity.getResources().getString(R.string.channel_id))).getStatus();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ServerException e) {
			// Server and network failures are reported by sending what 2 and what 1 to the
			// activity's error handler. The network case also starts SportMain again from this
			// background thread.
			SportsApp.eMsg = Message.obtain(activity.errorHandler, 2);
			SportsApp.eMsg.sendToTarget();
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(activity.errorHandler, 1);
			SportsApp.eMsg.sendToTarget();
			Intent i = new Intent(activity, SportMain.class);
			activity.startActivity(i);
		}
		return result;
	}
}
