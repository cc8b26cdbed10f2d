/*
 * Web page screen that loads the address passed as the "url" extra, with JavaScript, zoom and a
 * wide viewport enabled and caching turned off. When CompatUtil.isHighVersion is false, the title
 * bar is removed before setContentView, because window features must be requested before content
 * is set. When it is true, the action bar hides its icon and title and shows an up button instead.
 * The static field holds the most recently created instance. The back key finishes the screen,
 * onDestroy clears all cookies and drops the view, and resume and pause report page events to two
 * analytics agents.
 */
package com.valroto.exercise;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import analytics.Analytics;

import com.norriro.agent.sdk.android.YDAgent;

public class XinlangWebViewActivity extends BaseActivity
{

	private Intent intent = null;
	WebView webView;
	/**
	 * Assigned in onCreate to the most recently created instance.
	 */
	public static XinlangWebViewActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean isHighVersion = CompatUtil.isHighVersion();

		if (!isHighVersion) {
			getWindow().setUiOptions(0);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		setContentView(R.layout.webview);
		this.setTitle(this.getString(R.string.sportshare_webview_title));

		instance = this;
		Log.d("WebViewActivity", "WebViewActivity inited");
		context = getApplicationContext();

		webView = (WebView) findViewById(R.id.webView);
		// A 10% starting scale, together with overview mode and the wide viewport, shows the page
		// zoomed out to fit.
		webView.setInitialScale(10);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setSavePassword(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Every load goes to the network instead of the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webView.setOnTouchListener(new FocusOnTouchListener(this));

		intent = getIntent();
		Log.d("WebViewActivity", "webview intent :" + intent);
		if (!intent.equals(null)) {
			Bundle bundle = intent.getExtras();
			// The page loads only when the extras contain a "url" key. Otherwise the view stays
			// blank and no chrome client is installed.
			if (bundle != null && bundle.containsKey("url")) {
				Log.d("WebViewActivity",
						"url from shareImage :" + bundle.getString("url"));
				webView.loadUrl(bundle.getString("url"));

				Log.d("WebViewActivity",
						"url loaded :" + bundle.getString("url"));
				webView.setWebChromeClient(new ProgressChromeClient(this));
			}
		}

		if (isHighVersion) {
			ActionBar supportActionBar = getActionBar();
			supportActionBar.setDisplayShowHomeEnabled(false);
			supportActionBar.setDisplayShowTitleEnabled(false);
			CompatUtil.setHomeAsUpEnabled(supportActionBar, true);
			CompatUtil.setHomeButtonEnabled(supportActionBar, true);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// On older platforms the cookie sync manager must exist before CookieManager is used, so
		// it is created first.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		webView.removeAllViews();
		webView = null;
		Log.v("webview", "onDestroy");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled; held-key repeats have a non-zero repeat count.
		// Returning true consumes the event.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Analytics.onPageEnd("XinlangWebViewActivity");
		Analytics.onPause(this);
		YDAgent.appAgent().onPageEnd("XinlangWebViewActivity");
		YDAgent.appAgent().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("XinlangWebViewActivity");
		Analytics.onResume(this);
		YDAgent.appAgent().onPageStart("XinlangWebViewActivity");
		YDAgent.appAgent().onResume(this);
	}
}
