/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view and
 * reported as handled. The page-finished callback adds nothing to the default.
 */
package com.valroto.exercise;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TrainWebViewClient extends WebViewClient {

	final Train_webViewClass webViewClass;
	
	TrainWebViewClient(Train_webViewClass webViewClass) {
		super();
		this.webViewClass = webViewClass;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
