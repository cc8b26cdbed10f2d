/*
 * Background job that prepares payment for the order already loaded into payListener, instead of
 * creating a new one. It copies the body, order number and price, signs them, builds the signed
 * request and fetches prepay info. It posts 200 on success and 101 on a server error.
 */
package com.valroto.exercise;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

class PrepareWechatPayTask implements Runnable {
	final YunHuWebViewActivity activity;

	PrepareWechatPayTask(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// payListener is filled by the order status task, which has to have run before this
			// one.
			activity.body = activity.payListener.getBody();
			activity.outTradeNo = activity.payListener.getOrderNo();
			activity.totalFee = activity.payListener.getPrice();
			activity.signer = ApiClient.sign("YOUR_WECHAT_APP_ID", activity.body, "YOUR_MCH_ID",
					activity.nonceStr, activity.notifyUrl, activity.outTradeNo, activity.clientIp, activity.totalFee,
					activity.payInfoMode);

			YunHuWebViewActivity.lastUrl = activity.payListener.getOrderNo();

			activity.notes = activity.buildSignedXml();
			activity.payInfo = ApiClient.getPrepayInfo(activity.notes, 2);
			activity.shopHandler.sendEmptyMessage(200);

		} catch (ServerException e) {
			e.printStackTrace();
			activity.shopHandler.sendEmptyMessage(101);
		}
	}
}
