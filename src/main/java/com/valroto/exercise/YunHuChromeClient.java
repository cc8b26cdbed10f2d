/*
 * Hides the activity's web container once a page reports 100 percent progress; earlier values
 * change nothing.
 */
package com.valroto.exercise;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YunHuChromeClient extends WebChromeClient {

	final YunHuWebViewActivity activity;

	YunHuChromeClient(YunHuWebViewActivity activity) {
		this.activity = activity;
	}

	// 进度条网页加载进度
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			activity.webContainer.setVisibility(View.GONE);
		}
	}
}
