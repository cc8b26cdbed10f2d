package com.valroto.exercise;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the typed text with the image to the stored Tencent Weibo account, off the UI thread; the
 * answer goes to successHandler (ret 0) or else to errorHandler.
 */
class TencentPostRunnable implements Runnable {
	final ShareToTencentWeibo activity;

	TencentPostRunnable(ShareToTencentWeibo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String content = activity.editText.getText().toString() + " " + activity.getString(R.string.share_string);
		int ret = -1;
		try {
			ret = new JSONObject(activity.weiboApi.addPic(content, activity.getLocalIp(), activity.imagePath)).getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		(ret == 0 ? activity.successHandler : activity.errorHandler).sendEmptyMessage(ret);
	}
}
