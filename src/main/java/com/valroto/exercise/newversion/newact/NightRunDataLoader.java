/*
 * Runs on a worker thread and fills the activity's payment fields in a fixed order, where each
 * call reads what the previous one stored. The order number from createOrder feeds sign and the
 * static out-trade number; buildPayParams then runs, and its result goes to getPrepayInfo.
 */
package com.valroto.exercise.newversion.newact;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

/**
 * Worker job that creates an order for one unit of the goods, requests prepay data, submits the
 * pay parameters, and then posts 200; a failed call posts 400.
 */
class NightRunDataLoader implements Runnable {
    final NightRunWebViewActivity activity;

    NightRunDataLoader(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The order is always for a quantity of 1 of the goods id held in payInfo.
            activity.orderResult = ApiClient
                    .createOrder(
                            activity.sportsApp.getSessionId(),
                            activity.payInfo.getGoodsId(),
                            1);
            // sign receives the order number from the createOrder reply along with the nonce,
            // notify URL, client IP, price and trade type held on the activity.
            activity.prepayResult = ApiClient.sign(
                    "YOUR_WECHAT_APP_ID", activity.payInfo.getBody(),
                    "YOUR_WECHAT_MCH_ID", activity.nonceStr,
                    activity.notifyUrl, activity.orderResult.getOrderNo(),
                    activity.spbillCreateIp, activity.payInfo.getPrice(),
                    activity.tradeType);
            activity.payParams = activity.buildPayParams();
            activity.payResponse = ApiClient.getPrepayInfo(activity.payParams, 1);
            // The session id and order number are copied into static fields only after every call
            // has succeeded, so a failure leaves the earlier static values in place.
            NightRunWebViewActivity.sessionId = activity.sportsApp.getSessionId();
            NightRunWebViewActivity.outTradeNo = activity.orderResult.getOrderNo();
            activity.handler.sendEmptyMessage(200);
        } catch (ServerException e) {
            // Both exception types send 400, so the handler sees a single failure code. A failure
            // after createOrder still leaves orderResult set on the activity.
            e.printStackTrace();
            activity.handler.sendEmptyMessage(400);
        } catch (NetworkException e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(400);
        }
    }
}
