/*
 * Turns UploadTask's message codes into UI on the handler's thread. Code 4 shows a wait dialog,
 * and 1 dismisses it after the upload returns. Code 2 opens LoginActivity when there is no
 * session, and 3 dismisses the dialog and reports a failure.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.login.LoginActivity;

class UploadResultHandler extends Handler {
	
	final UploadActivity activity;
	
	UploadResultHandler(UploadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent;
		switch (msg.what) {
		case 1:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			if (msg.arg1 == 1) {

			}
			break;
		case 2:
			intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
			break;
		case 3:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			// arg1 1 comes from a ServerException and shows an upload error. arg1 2 comes from a
			// NetworkException and shows the login-failed text, then opens LoginActivity.
			if (msg.arg1 == 1) {
				Toast.makeText(
						activity.context,
						activity.context.getResources().getString(R.string.upload_sport_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 2) {
				Toast.makeText(
						activity.context,
						activity.context.getResources().getString(R.string.login_failed),
						Toast.LENGTH_SHORT).show();
				intent = new Intent(
						activity.context,
						LoginActivity.class);
				activity.startActivity(intent);
			}
			break;
		case 4:
			// The dialog is built once and reused; later uploads only show it again when it is
			// hidden.
			if (activity.progressDialog == null) {
				activity.progressDialog = new Dialog(
						activity.context, R.style.TransparentDialog);
				View layout = activity.getLayoutInflater().inflate(R.layout.dialog_progress, null);
				TextView text = (TextView) layout.findViewById(R.id.messageText);
				text.setText(R.string.upload_please_wait_progress);
				// The width is 80 percent of SportsApp.ScreenWidth, for example 864 pixels on a
				// 1080-pixel screen.
				layout.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
				activity.progressDialog.setContentView(layout);
				// The back key can cancel the dialog, but a touch outside it cannot.
				activity.progressDialog.setCancelable(true);
				activity.progressDialog.setCanceledOnTouchOutside(false);
			}
			if (activity.progressDialog != null
					&& !activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			break;
		}
	}
}
