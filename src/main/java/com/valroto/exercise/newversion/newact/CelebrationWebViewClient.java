/*
 * Web view client for the celebration page that keeps each followed link inside the same web view.
 */
package com.valroto.exercise.newversion.newact;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CelebrationWebViewClient extends WebViewClient {
    final CelebrationMainActivity activity;

    CelebrationWebViewClient(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("", "### getParasByUrl url:" + url);
        // Loads the URL in this view and returns true, which tells the web view the load is
        // handled here rather than by another app.
        view.loadUrl(url);
        return true;
    }
}
