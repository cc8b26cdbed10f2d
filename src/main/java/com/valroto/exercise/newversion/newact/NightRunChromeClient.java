package com.valroto.exercise.newversion.newact;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NightRunChromeClient extends WebChromeClient {
    final NightRunWebViewActivity activity;

    NightRunChromeClient(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is hidden only at 100; lower values leave its visibility unchanged.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

}
