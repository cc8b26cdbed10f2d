/*
 * Background job that creates an order for the current item and copies its body, order number and
 * price onto the activity. It then signs those payment fields, builds the signed request and
 * fetches prepay information. Success posts message 200 so the handler fills the pay request, and
 * each caught failure posts 101 so the loading dialog is dismissed.
 */
package com.valroto.exercise;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class LoadWechatPayTask implements Runnable {
	final YunHuWebViewActivity activity;

	LoadWechatPayTask(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.backupAddressInfo = ApiClient
					.createOrder(YunHuWebViewActivity.sessionId, Integer.parseInt(activity.itemId), 2);

			activity.body = activity.backupAddressInfo.getBody();
			activity.outTradeNo = activity.backupAddressInfo.getOrderNo();
			activity.totalFee = activity.backupAddressInfo.getPrice();

			activity.signer = ApiClient.sign("YOUR_WECHAT_APP_ID", activity.body, "YOUR_MCH_ID",
					activity.nonceStr, activity.notifyUrl, activity.outTradeNo, activity.clientIp, activity.totalFee,
					activity.payInfoMode);

			// The order number goes into a static field, so it outlives this activity instance.
			YunHuWebViewActivity.lastUrl = activity.backupAddressInfo.getOrderNo();

			activity.notes = activity.buildSignedXml();
			activity.payInfo = ApiClient.getPrepayInfo(activity.notes, 2);
			activity.shopHandler.sendEmptyMessage(200);

		} catch (ServerException e) {
			e.printStackTrace();
			activity.shopHandler.sendEmptyMessage(101);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			activity.shopHandler.sendEmptyMessage(101);
		} catch (NetworkException e) {
			e.printStackTrace();
			activity.shopHandler.sendEmptyMessage(101);
		}
	}
}
