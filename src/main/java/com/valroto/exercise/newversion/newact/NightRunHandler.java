/*
 * Main-thread handler for the night-run screen. Code 200 calls launchWeixinPay, while 300, 400 and
 * 500 each hide the pay button, set up the web view, load homeUrl and set loadState to 2.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class NightRunHandler extends Handler {
    final NightRunWebViewActivity activity;

    NightRunHandler(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                activity.launchWeixinPay();
                break;
            case 300:

                activity.payButton.setVisibility(View.GONE);
                activity.setupWebView();
                activity.webView.loadUrl(activity.homeUrl);
                activity.loadState = 2;
                break;
            case 400:
                // Only code 400 also closes a showing progress dialog before the shared reload
                // steps run.
                if (null != activity.progressDialog && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // 继续执行下一分支
            case 500:

                activity.payButton.setVisibility(View.GONE);

                activity.setupWebView();
                activity.webView.loadUrl(activity.homeUrl);

                activity.loadState = 2;
                break;
            default:
                break;
        }
    }
}
