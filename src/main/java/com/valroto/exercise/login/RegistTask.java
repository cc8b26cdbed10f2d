/*
 * Registers a new account in the background from the registration form and reacts to the server's
 * answer on the UI thread. doInBackground uses registWithFace with RegistActivity.facePath when
 * the avatar tag is neither default drawable id, and plain regist otherwise. Both calls send the
 * name, password, email and a man or woman gender read from the checkbox. A null result, null data
 * or a non-zero status shows an error toast, dismisses the progress dialog if one exists and makes
 * the email field touch-focusable again. Status 0 broadcasts the session id and admin flag, then
 * starts LoginAfterRegistTask.
 */
package com.valroto.exercise.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import cn.solvodor.indroidsync.SportsApp;

class RegistTask extends AsyncTask<Void, Void, QueryResult> {
	final RegistActivity activity;

	RegistTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected QueryResult doInBackground(Void... params) {
		QueryResult message = null;
		Log.e("RegistActivity", "doInBackground");
		try {
			Log.e("RegistActivity", "FACE_PATH:" + RegistActivity.facePath);
			// a custom face is uploaded only when the avatar is not one of the default images
			if (!(activity.avatarImage.getTag()
					.equals(Integer.valueOf(2130838014)))
					&& !(activity.avatarImage.getTag()
							.equals(Integer.valueOf(2130838015)))) {
				message = ApiClient.registWithFace(activity.nameEdit
						.getText().toString(), activity.pwdEdit
						.getText().toString(), activity.emailEdit
						.getText().toString(), RegistActivity.facePath, activity.maleCheckBox
						.isChecked() ? "man" : "woman", 1);

				Log.e("RegistActivity", "regist_back:" + message);
			} else {
				message = ApiClient.regist(activity.nameEdit
						.getText().toString(), activity.pwdEdit
						.getText().toString(), activity.emailEdit
						.getText().toString(), activity.maleCheckBox
						.isChecked() ? "man" : "woman", 1);
			}
		} catch (ServerException e) {
			e.printStackTrace();
		}
		// Stays null when a ServerException is caught, and showRegistResult reports that as the
		// first error case.
		return message;
	}

	@Override
	protected void onPostExecute(QueryResult message) {
		showRegistResult(message);
	}

	protected void showRegistResult(QueryResult message) {
		if (message == null) {
			Toast.makeText(activity,
					activity.getResources().getString(2131296555), Toast.LENGTH_LONG)
					.show();
			if (null != activity.progressDialog)
				activity.progressDialog.dismiss();
			activity.emailEdit.setFocusableInTouchMode(true);
		} else if (message.getData() == null) {
			Toast.makeText(
					activity,
					activity.getResources()
							.getString(2131296310), Toast.LENGTH_LONG).show();
			if (null != activity.progressDialog)
				activity.progressDialog.dismiss();
			activity.emailEdit.setFocusableInTouchMode(true);

		} else if (message.getStatus() != 0) {
			// For a non-zero status, the server's data string itself is the toast text.
			Toast.makeText(activity, message.getData(), Toast.LENGTH_LONG).show();
			if (null != activity.progressDialog)
				activity.progressDialog.dismiss();
			activity.emailEdit.setFocusableInTouchMode(true);

		} else {
			Log.e("RegistActivity", "message.isFlag():" + message.getStatus());
			Log.e("RegistActivity", message.getData());
			Intent intent = new Intent();
			intent.setAction("com.valroto.sport.getSession");
			intent.putExtra("session_id", RegistActivity.sportsApp.getSessionId());
			intent.putExtra("is_admin", SportsApp.mIsAdmin);
			// The broadcast carries whatever session id the app holds at this point, before the
			// follow-up login runs.
			activity.sendBroadcast(intent);

			if (message.getStatus() == 0) {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								2131296379), Toast.LENGTH_SHORT).show();
				// The login task gets this task so it can reach the activity's fields and handler
				// through it.
				LoginAfterRegistTask loginAfterReg = new LoginAfterRegistTask(this);
				loginAfterReg.execute();
			} else if ((message.getData().equals("nameexist"))
					|| (message.getData().equals("centernameexist"))) {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								2131296380), Toast.LENGTH_SHORT).show();
			} else if (message.getData().equals("emailexist")) {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								2131296381), Toast.LENGTH_SHORT).show();
			} else if (message.getData().equals("success"))
				Toast.makeText(
						activity,
						activity.getResources().getString(
								2131296379), Toast.LENGTH_SHORT).show();
		}
	}
}
