package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** The weibo was not posted: says so and leaves the text to send again. */
class TencentFinishHandler extends Handler {
	final ShareToTencentWeibo activity;

	TencentFinishHandler(ShareToTencentWeibo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.context, activity.getString(R.string.share_weibo_failed), Toast.LENGTH_SHORT).show();
	}
}
