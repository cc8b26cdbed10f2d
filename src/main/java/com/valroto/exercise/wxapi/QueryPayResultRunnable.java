package com.valroto.exercise.wxapi;

import com.valroto.exercise.api.ApiClient;

import order.GoodsOrder;
import order.MallOrder;
import order.PayOrder;

/**
 * Asks the server for the status of the order just paid (night run: type 1, shop: type 2) and hands
 * the result to the pay result handler (message 200).
 */
class QueryPayResultRunnable implements Runnable {
	final WXPayEntryActivity activity;

	QueryPayResultRunnable(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nightRunOrder = new PayOrder();
		activity.yunHuOrder = new PayOrder();
		try {
			if (activity.payType == 1 && activity.nightRunPayTag != null) {
				MallOrder order = ApiClient.fetchMallOrder(activity.sessionId, activity.nightRunPayTag, 1);
				activity.nightRunOrder.setId(order.getId());
				activity.nightRunOrder.setPayStatus(order.getPayStatus());
			}
			if (activity.productType == 2 && activity.yunHuPayTag != null) {
				GoodsOrder order = ApiClient.getOrderStatus(activity.sessionId, activity.yunHuPayTag, 2);
				activity.yunHuOrder.setId(order.getId());
				activity.yunHuOrder.setPayStatus(order.getPayStatus());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(200);
	}
}
