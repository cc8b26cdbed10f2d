/*
 * Web view client for the night-run page that loads each link in the same view and watches the
 * query string for a pay action.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NightRunWebViewClient extends WebViewClient {
    final NightRunWebViewActivity activity;

    NightRunWebViewClient(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (url.indexOf("&") > 0) {
            String[] actionStr = url.split("&");
            if (actionStr.length > 1) {
                activity.action = actionStr[1];
            }
            if (activity.action.equals("a=weixinpay")) {
                activity.payButton.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
