/*
 * Applies the results of the background tasks to the screen, chosen by message code. Code 9 shows
 * the goods price, 10 decides from the order status whether to offer payment, and 200 fills the
 * pay request. Code 101 closes the loading dialog, and 102 and 103 set backAction to 2.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class WebViewHandler extends Handler {

	final YunHuWebViewActivity activity;

	WebViewHandler(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			if (activity.addressInfo.getPrice() <= 0) {
				activity.addressBar.setVisibility(View.GONE);
			}
			// The price is in hundredths, so 1250 shows as 12.5 followed by the coin count.
			activity.titleText.setText(activity.addressInfo.getPrice() / 100.0 + "元 +"
					+ activity.addressInfo.getGoldCoins() + "金币");
			break;
		case 10:
			Log.e("Pay", activity.payListener.getPayStatus() + "支付状态;" + "时间:"
					+ activity.payListener.getPayTime() + "服务器时间:" + activity.state);
			// An empty pay time skips every check and leaves the bar as it was.
			if (!"".equals(activity.payListener.getPayTime())) {

				activity.retryCount = Integer.parseInt(activity.payListener.getPayTime());
				// The pay time is treated as seconds, and 48 hours adds 172800, so a pay time of
				// 1000 gives a limit of 173800. A server time above that, or status 2, hides the
				// bar.
				activity.retryCount += 48 * 60 * 60;// 大于二天提示为无效期
				if ((activity.state > activity.retryCount) || (activity.payListener.getPayStatus() == 2)) {
					activity.addressBar.setVisibility(View.GONE);
				} else {
					if (activity.payListener.getPrice() <= 0) {
						activity.addressBar.setVisibility(View.GONE);
					} else {
						// Only status 1 shows the bar, hides the price text and binds submit to
						// order action 2; other statuses change nothing.
						if (activity.payListener.getPayStatus() == 1) { // 未支付
							activity.addressBar.setVisibility(View.VISIBLE);
							activity.titleText.setVisibility(View.GONE);
							activity.submitButton
									.setOnClickListener(new PayOptionTwoListener(activity));
						}
					}
				}
			}
			break;
		case 200:
			activity.fillPayRequest();
			break;
		// 取消对话框
		case 101:
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			break;
		case 102:
			activity.backAction = 2;
			Log.e("handler", "handler里面................");
			break;
		case 103:
			activity.backAction = 2;
			break;
		default:
			break;
		}
	}
}
