/*
 * Sends a password change for the current session in the background and reports the outcome on the
 * UI thread. Status 0 stores the new password under pwd in user_login_info, shows a toast and
 * closes the screen. Status -1 shows a specific toast when the data is error_current_pwd and a
 * general one otherwise. A null result shows the general toast. Every path dismisses the progress
 * dialog, and any other status only dismisses it.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class ModifyPwdTask extends AsyncTask<Void, Void, QueryResult> {
	final ModifyPwdActivity activity;

	ModifyPwdTask(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		// Stays null when the call throws, and showChangeResult then shows a general message.
		QueryResult temp_wrapper = null;
		try {
			// only the password fields are sent, every other profile field stays empty
			temp_wrapper = ApiClient.modifyUserInfo(activity.sportsApp
					.getSessionId(), "", activity.currentPwdEdit.getEditableText()
					.toString(), activity.newPwdEdit.getEditableText()
					.toString(), "", "", "", "", "", "", "", "",
					"", "", "", "");
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return temp_wrapper;
	}

	@Override
	protected void onPostExecute(QueryResult wrapper) {
		showChangeResult(wrapper);
	}

	protected void showChangeResult(QueryResult wrapper) {
		if (wrapper != null) {
			Log.e("ModifyPwdActivity", wrapper.getStatus() + "555");
			Log.e("ModifyPwdActivity", wrapper.getData() + "555");
			// Dismissed before the status checks so it closes whatever the server answered.
			activity.progressDialog
					.dismiss();
			if (wrapper.getStatus() == 0) {
				SharedPreferences pre = activity.getSharedPreferences(
						"user_login_info", Activity.MODE_PRIVATE);
				SharedPreferences.Editor edit = pre.edit();
				edit.putString(
						"pwd",
						activity.newPwdEdit
								.getEditableText().toString());
				edit.commit();
				Toast.makeText(
						activity,
						activity.getString(2131296516),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			}
			// A status other than 0 or -1 matches neither check and leaves the screen open with no
			// toast.
			if (wrapper.getStatus() == -1) {
				String error = wrapper.getData();

				if (error.equals("error_current_pwd")) {
					Toast.makeText(
							activity,
							activity.getString(2131296518),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity,
							activity.getString(2131296517),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(
					activity,
					activity.getString(2131296517),
					Toast.LENGTH_SHORT).show();
		}
	}
}
