/*
 * Chrome client for the celebration web view; onProgressChanged is overridden with an empty body,
 * so progress updates trigger nothing.
 */
package com.valroto.exercise.newversion.newact;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CelebrationChromeClient extends WebChromeClient {
    final CelebrationMainActivity activity;

    CelebrationChromeClient(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

}
