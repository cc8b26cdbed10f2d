/*
 * Records when the user tapped the web view's time control and reloads the page. The time is
 * stored both as epoch milliseconds and as 'yyyy-MM-dd HH:mm:ss' text in the default time zone.
 */
package com.valroto.exercise;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class WebViewTimeClickListener implements View.OnClickListener {
    final ActivityInfoWebView webView;

    WebViewTimeClickListener(ActivityInfoWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View arg0) {
        webView.clickTime = System.currentTimeMillis();
        Date dt = new Date(webView.clickTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both fields are set before refreshPage runs, so the reload can read the new values.
        webView.clickTimeText = sdf.format(dt);

        webView.refreshPage();
    }
}
