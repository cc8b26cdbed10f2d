/*
 * Handles the back button over the night-run web view. It steps back through the web history when
 * it can; otherwise it starts a background reload of the user detail and closes the activity.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.webkit.WebBackForwardList;

class BackClickListener implements View.OnClickListener {
    final NightRunWebViewActivity activity;

    BackClickListener(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            WebBackForwardList history = activity.webView.copyBackForwardList();
            // Reads the URL one step back before calling goBack. If that URL is the goods list
            // page, the page is loaded again fresh instead of being shown from history.
            String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
            activity.webView.goBack();
            if (backUrl.equals(
                    "http://shop.example/Beauty/index.php?m=Webshop&a=goods_list"))
                activity.webView
                        .loadUrl("http://shop.example/Beauty/index.php?m=Webshop&a=goods_list");
        } else {
            new UserInfoFetchThread(activity).start();
            activity.finish();
        }
    }
}
