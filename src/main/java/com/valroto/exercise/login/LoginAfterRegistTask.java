/*
 * Logs in with the just-registered name and password in the background and then fetches the user's
 * details. Back on the UI thread it saves the credentials and uid to shared preferences and moves
 * on to the profile edit screen. RegistTask starts it after a successful registration, and it
 * reads all input through that task's activity. The result is false when login fails or no user
 * detail is loaded; then nothing is saved and both screens stay open.
 */
package com.valroto.exercise.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import cn.solvodor.indroidsync.SportsApp;
import app.model.UserDetail;
import analytics.Analytics;

class LoginAfterRegistTask extends AsyncTask<Integer, Void, Boolean> {
	final RegistTask task;

	LoginAfterRegistTask(RegistTask task) {
		this.task = task;
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		boolean regist_flag = RegistActivity.login(task.activity.nameEdit
				.getText().toString(), task.activity.pwdEdit
				.getText().toString(), task.activity);
		if (regist_flag == true) {
			task.activity.afterLogin();
			UserDetail user = null;
			// asks the server once for the user
			if (user == null) {
				try {
					// Skips the request when the session id is empty or null; equals on the
					// literal does not throw when given null, so the order of the two checks does
					// not matter.
					if (!"".equals(RegistActivity.sportsApp
							.getSessionId())
							&& (RegistActivity.sportsApp.getSessionId() != null)) {
						user = ApiClient.getUserDetail(RegistActivity.sportsApp
										.getSessionId());
					}
				} catch (ServerException e) {
					e.printStackTrace();
					SportsApp.eMsg = Message.obtain(task.activity.handler,
							2);
					SportsApp.eMsg.sendToTarget();
				} catch (NetworkException e) {
					e.printStackTrace();
					SportsApp.eMsg = Message.obtain(task.activity.handler,
							1);
					SportsApp.eMsg.sendToTarget();
					task.activity
							.startActivity(new Intent(
									task.activity,
									LoginActivity.class));
				}
			}
			// Covers both a skipped request and a caught error, so a missing user turns a
			// successful login into false.
			if (user == null) {
				return false;
			}
			RegistActivity.sportsApp.setSportUser(user);
		}
		return regist_flag;
	}

	@Override
	protected void onPostExecute(Boolean regist_flag) {
		super.onPostExecute(regist_flag);
		if (regist_flag == true) {
			new UserSyncHelper().saveUser(task.activity.nameEdit
					.getText().toString(), LoginActivity.normalRegistPath,
					LoginActivity.normalRegistExternalPath);

			SharedPreferences userPw = task.activity
					.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = userPw.edit();
			// clear removes any earlier login info before the new account, the password and
			// login_way 0 are written.
			edit.clear();
			edit.putString("account", task.activity.nameEdit.getText()
					.toString());
			edit.putString("pwd", task.activity.pwdEdit.getText()
					.toString());
			edit.putInt("login_way", 0);
			edit.commit();

			String uid = String.valueOf(RegistActivity.sportsApp
					.getSportUser().getUid());
			Log.d("RegistActivity", "Uid:" + uid);
			Analytics.onEvent(task.activity, "regist");
			SharedPreferences privacy = task.activity
					.getSharedPreferences("sprots_uid", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = privacy.edit();
			editor.putInt("sportsUid", RegistActivity.sportsApp
					.getSportUser().getUid());
			editor.commit();

			// Raises a static flag on LoginActivity before the login and registration screens are
			// both finished.
			LoginActivity.hasPendingSync = true;
			Intent intent = new Intent(task.activity,
					UserEditActivity.class);
			task.activity.startActivity(intent);
			// Finishing the login activity as well leaves the edit screen without login or
			// registration behind it on the back stack.
			RegistActivity.sportsApp.getLoginActivity()
					.finish();
			task.activity.finish();
		}
	}
}
