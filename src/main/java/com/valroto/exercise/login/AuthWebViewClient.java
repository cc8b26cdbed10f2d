package com.valroto.exercise.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import share.ShareAuthHelper;

/**
 * Tencent Weibo sign-in page: when it redirects to the app's URL, the token it carries goes back
 * to the login screen (access_token, expires_in, openID, openKey) and the sign-in screen closes.
 */
class AuthWebViewClient extends WebViewClient {
	final TencentAuthorizeActivity activity;

	AuthWebViewClient(TencentAuthorizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(ShareAuthHelper.REDIRECT_URL)) {
			view.stopLoading();
			Bundle values = UrlUtil.parseUrl(url);
			Intent data = new Intent();
			data.putExtra("access_token", values.getString("access_token"));
			data.putExtra("expires_in", values.getString("expires_in"));
			data.putExtra("openID", values.getString("openid"));
			data.putExtra("openKey", values.getString("openkey"));
			activity.setResult(values.getString("access_token") == null ? TencentAuthorizeActivity.RESULT_CANCELED
					: TencentAuthorizeActivity.RESULT_OK, data);
			activity.finish();
			return;
		}
		activity.showProgress();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
		super.onPageFinished(view, url);
	}
}
