package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** The weibo is posted: says so and closes the share screen. */
class TencentWeiboHandler extends Handler {
	final ShareToTencentWeibo activity;

	TencentWeiboHandler(ShareToTencentWeibo activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity.context, activity.getString(R.string.share_weibo_success), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
