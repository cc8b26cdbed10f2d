/*
 * Shows the Tencent account authorization page inside a WebView. onCreate sets up the window and
 * layout. initViews then binds the views and web settings, and loadAuthPage attaches a client and
 * loads the authorize URL from the share helper, so initViews must run first. The static instance
 * points at the live activity and is cleared when that activity is destroyed.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import share.ShareAuthHelper;
import com.valroto.exercise.CompatUtil;
import com.valroto.exercise.R;

public class TencentAuthorizeActivity extends Activity {
	private Context context;
	private WebView webView;
	private WebViewClient webViewClient;
	ShareAuthHelper authManager;

	FrameLayout container;
	View progressView;
	public static TencentAuthorizeActivity instance = null;
	
	private void initViews() {
		container = (FrameLayout) findViewById(R.id.mainCb);
		webView = (WebView) findViewById(R.id.web_sina_view);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.requestFocus();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		// No cache is used, so each visit loads the authorize page fresh.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		progressView = findViewById(R.id.layout_progress_loading);
	}
	
	private void loadAuthPage() {
		webViewClient = new AuthWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		// The cookie sync manager is created before the page loads.
		CookieSyncManager.createInstance(this);
		authManager = ShareAuthHelper.getInstance();
		String url = authManager.getAuthorizeUrl();
		webView.requestFocus();
		webView.loadUrl(url);
	}
	
	/**
	 * Safe to call off the UI thread, because the view change is posted through runOnUiThread;
	 * hideProgress works the same way.
	 */
	final void showProgress() {
		runOnUiThread(new ShowProgressTask(this));
	}

	final void hideProgress() {
		runOnUiThread(new HideProgressTask(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean has4 = CompatUtil.hasActionBar();
		// Without an action bar the title bar is removed; requestWindowFeature has to come before
		// setContentView.
		if(!has4){
			getWindow().setUiOptions(0);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.sina_authorize);
		this.context = this;
		instance = this;
		initViews();
		loadAuthPage();
		if(has4){
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(false);
			CompatUtil.setCustomViewEnabled(getActionBar(), true);
			CompatUtil.setHomeAsUpEnabled(getActionBar(), true);
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static only while it still points here, so a newer instance created before
		// this one is destroyed stays referenced.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
