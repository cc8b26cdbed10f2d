/*
 * Hides the Train_webViewClass's rootLayout once the WebView reports 100 percent loading progress;
 * lower values leave it as it is.
 */
package com.valroto.exercise;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TrainWebChromeClient extends WebChromeClient {

	final Train_webViewClass webViewClass;
	
	TrainWebChromeClient(Train_webViewClass webViewClass) {
		this.webViewClass = webViewClass;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webViewClass.rootLayout.setVisibility(View.GONE);
		}
	}
}
