/*
 * Background job that fetches goods details for the activity's current item id with the user's
 * session. It stores the result on the activity and posts message 9 so the handler shows the
 * price.
 */
package com.valroto.exercise;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadBalanceTask implements Runnable {

	final YunHuWebViewActivity activity;

	LoadBalanceTask(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// Server and network failures are only logged and no message is sent, so the display stays
		// as it was.
		try {
			activity.addressInfo = ApiClient.getGoodsInfo(activity.sportsUser
					.getSessionId(), Integer.parseInt(activity.itemId));
			activity.shopHandler.sendEmptyMessage(9);
		} catch (ServerException e1) {
			e1.printStackTrace();
		} catch (NetworkException e1) {
			e1.printStackTrace();
		}

	}
}
