package com.valroto.exercise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

/**
 * Sends the typed text as a comment on the post picId, answering its author picUname. Empty text
 * is refused; one comment is sent at a time, and the screen closes once the server has it.
 */
class ConfirmClickListener implements View.OnClickListener {
	final SportsAlertActivity activity;

	ConfirmClickListener(SportsAlertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String text = activity.inputText.getText().toString().trim();
		if (text.length() == 0) {
			activity.toast = Toast.makeText(activity.context, R.string.input_reply_content, Toast.LENGTH_SHORT);
			activity.toast.show();
			return;
		}
		synchronized (SportsAlertActivity.sharedLock) {
			if (activity.dialog != null && activity.dialog.isShowing())
				return;
			activity.dialog = ProgressDialog.show(activity.context, null, activity.getString(R.string.user_requesting), true, false);
		}
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				try {
					return ApiClient.submitPost(activity.app.getSessionId(), text, activity.picUname, "", "", String.valueOf(activity.picId));
				} catch (ServerException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String id) {
				if (activity.dialog != null)
					activity.dialog.dismiss();
				boolean sent = id != null && !"".equals(id);
				activity.toast = Toast.makeText(activity.context, sent ? R.string.post_fabu_sucess : R.string.post_fabu_failed, Toast.LENGTH_SHORT);
				activity.toast.show();
				if (sent)
					activity.finish();
			}
		}.execute();
	}
}
