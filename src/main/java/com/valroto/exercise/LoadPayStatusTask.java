/*
 * Background job that fetches the status of the activity's current order and the server time. It
 * stores both on the activity, then posts message 10 so the handler can decide whether to offer
 * payment.
 */
package com.valroto.exercise;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadPayStatusTask implements Runnable {
	final YunHuWebViewActivity activity;

	LoadPayStatusTask(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.payListener = ApiClient.getOrderStatus(activity.sportsUser
					.getSessionId(), activity.orderInfo, 2);
			// Message 10 compares against this time, so it is set before the message is sent.
			activity.state = ApiClient.getServerTime();
			activity.shopHandler.sendEmptyMessage(10);
		} catch (ServerException e1) {
			e1.printStackTrace();
		} catch (NetworkException e1) {
			e1.printStackTrace();
		}
	}
}
