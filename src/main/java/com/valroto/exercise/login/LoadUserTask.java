/*
 * Fetches the signed-in user's details in the background, then on the UI thread stores them in the
 * app and decides where to go next. A null result, whether from a failure or an empty reply, ends
 * the task with no further action; failures are also reported through the activity's error
 * handler. After the user is stored, the uid is saved to preferences. The activity then either
 * enters the main screen directly or first starts MainFragmentActivity.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.model.UserDetail;

class LoadUserTask extends AsyncTask<Integer, Void, UserDetail> {
    final SportMain activity;

	LoadUserTask(SportMain sportMain) {
		this.activity = sportMain;
	}

	@Override
	protected UserDetail doInBackground(Integer... params) {
		UserDetail ud = null;
		try {
			ud = ApiClient.getUserDetail(activity.sportsApp.getSessionId());
		} catch (ServerException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(activity.errorHandler, 2);
			SportsApp.eMsg.sendToTarget();
		} catch (NetworkException e) {
			e.printStackTrace();
			SportsApp.eMsg = Message.obtain(activity.errorHandler, 1);
			SportsApp.eMsg.sendToTarget();
			Intent i = new Intent(activity.context, SportMain.class);
			activity.startActivity(i);
		}

		return ud;
	}

	@Override
	protected void onPostExecute(UserDetail result) {
		if (result == null) {
			return;
		}
		activity.sportsApp.setSportUser(result);
		// A sex value already held by the activity overrides the one in the loaded details.
		if (activity.sex != null) {
			activity.sportsApp.getSportUser().setSex(
					activity.sex);
		}

		if (null != activity.loadingDialog
				&& !activity.isFinishing()
				&& !activity.loadingDialog
						.isShowing()) {
			activity.loadingDialog.show();
		}
		if (activity.sportsApp.getSportMain() != null) {
			activity.sportsApp.getSportMain()
					.finish();
		}
		Log.d("SportMain",
				"Uid:"
						+ activity.sportsApp
								.getSportUser()
								.getUid());
		SharedPreferences spf = activity
				.getSharedPreferences("sprots_uid",
						Context.MODE_PRIVATE);
		Editor ed = spf.edit();
		ed.putInt("sportsUid",
				activity.sportsApp
						.getSportUser().getUid());
		// commit writes synchronously, so the uid is saved before the activity can finish.
		ed.commit();

		Log.d("SportMain", "mTabActivityHasStart:"
				+ LoginActivity.hasPendingLogin);
		Log.d("SportMain",
				"mSportsApp.isLogin():"
						+ activity.sportsApp
								.isLogin());
		// If a login is already pending or the app is not marked as logged in, the activity skips
		// MainFragmentActivity. Otherwise it marks a login as pending. While a user edit is in
		// progress it stops here and leaves this activity open.
		if (LoginActivity.hasPendingLogin
				|| !activity.sportsApp.isLogin()) {
			activity.enterMainScreen();
			activity.finish();
			return;
		}
		LoginActivity.hasPendingLogin= true;
		if(UserEditActivity.isEditing){
			return;
		}
		Intent i = new Intent(activity,
				MainFragmentActivity.class);
		activity.startActivity(i);
		activity.enterMainScreen();
		activity.finish();
	}

}
