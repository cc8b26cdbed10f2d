/*
 * Turns a WeChat payment callback into a result dialog on the thread whose Looper it was created
 * on. It reads errorCode, payType, productType and the two orders straight from
 * WXPayEntryActivity. Each dialog's button hands control to a click listener that gets this
 * handler back, so it can reach the activity.
 */
package com.valroto.exercise.wxapi;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class PayResultHandler extends Handler {
	final WXPayEntryActivity activity;
	PayResultHandler(WXPayEntryActivity activity){
		this.activity = activity;
	}
	 
	@Override
	public void handleMessage(Message msg) {
		// waitingDialog is dismissed for every message, so it must have been created by
		// showWaitingDialog before any message arrives.
		activity.waitingDialog.dismiss();
		
		// Only message 200 is acted on; any other what value just closes the waiting dialog.
		switch (msg.what) {
		case 200:// 微信支付回调
			// The night-run and yunHu checks are separate ifs, not else-ifs, so when both payType
			// is 1 and productType is 2, two dialogs can be shown.
			if (activity.payType == 1) {// 夜跑
				// Success needs both the SDK code 0, which matches ERR_OK as used in onResp, and
				// pay status 2 on the order. errorCode 0 with any other status shows no dialog.
				if (activity.errorCode == 0
						&& activity.nightRunOrder.getPayStatus() == 2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("支付成功!");
					builder.setMessage("您已成功支付!");					
					builder.setPositiveButton("确定", new PaySuccessClickListener(this));					
					builder.create().show();
				} else if (activity.errorCode == -1 && activity.nightRunOrder.getPayStatus() == 1) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("支付失败");
						builder.setMessage("您支付失败!");
						builder.setPositiveButton("确定", new PayFailClickListener(this));
						builder.create().show();

				} else if (activity.errorCode == -2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("支付提示");
					builder.setMessage("您取消了支付!");
					builder.setPositiveButton("确定", new CloseClickListener(this));
					builder.create().show();
				}
			}

			// Same three-way choice for the yunHu order, but with its own listeners for success,
			// failure and cancel.
			if (activity.productType == 2) {// 云乎
				if (activity.errorCode == 0
						&& activity.yunHuOrder.getPayStatus() == 2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("支付成功!");
					builder.setMessage("您已成功支付!");
					builder.setPositiveButton("确定", new YunHuPaySuccessClickListener(this));

					builder.create().show();
				} else if (activity.errorCode == -1
						&& activity.yunHuOrder.getPayStatus() == 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("支付失败");
					builder.setMessage("您支付失败!");
					builder.setPositiveButton("确定", new YunHuPayFailClickListener(this));

					builder.create().show();
				} else if (activity.errorCode == -2) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("支付提示");
					builder.setMessage("您取消了支付!");
					builder.setPositiveButton("确定", new YunHuPayCancelClickListener(this));

					builder.create().show();
				}
		}
	}
	}
}
