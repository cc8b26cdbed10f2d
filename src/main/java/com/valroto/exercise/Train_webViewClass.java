/*
 * Shows, in a WebView, the page whose address comes in the webUrl intent extra, with JavaScript,
 * DOM storage, database and app cache turned on and stored under files/webcache. The base
 * activity's hooks drive it: onReadIntent stores the title and url, onInitViews inflates the
 * layout and then configures and loads the view, and onRelease wipes caches and cookies and
 * destroys the WebView. Back moves through the WebView's history before it leaves the screen.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.solvodor.indroidsync.SportsApp;

import analytics.Analytics;
import com.norriro.agent.sdk.android.YDAgent;

import java.io.File;

public class Train_webViewClass extends AbstractBaseActivity {

	private WebView webView;
	private int mode = 1;
	private String url;

	LinearLayout rootLayout;

	/**
	 * url must already be set by onReadIntent, since this method loads it. The database and app
	 * cache paths point at the directory that clearCache deletes.
	 */
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		Log.i("YunHuWebViewActivity", "cacheDirPath=" + cacheDirPath);
		settings.setDatabasePath(cacheDirPath);
		settings.setAppCachePath(cacheDirPath);
		settings.setAppCacheEnabled(true);

		// Replaces the whole user agent, so pages see only this string.
		settings.setUserAgentString("mfox");

		webView.setWebViewClient(new TrainWebViewClient(this));
		webView.setWebChromeClient(new TrainWebChromeClient(this));

		webView.loadUrl(url);

	}

	@Override
	public void onInitViews() {
		setContentLayout(R.layout.webview_activity);
		sportsApp = (SportsApp) getApplication();
		Log.d("YunHuWebViewActivity", "WebViewActivity inited");
		webView = (WebView) findViewById(R.id.wv_webView);
		rootLayout = (LinearLayout) findViewById(R.id.ll_main_container);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		initWebView();
	}

	@Override
	public void onReadIntent(Intent intent) {

		titleText = getResources().getString(R.string.menu_item_title_train);
		// Without an intent, url stays null.
		if (intent != null) {
			url = intent.getStringExtra("webUrl");
		}

	}

	/**
	 * Deletes depth first, because File.delete fails on a directory that is not empty: each entry
	 * is removed before the directory itself, and delete results are not checked.
	 */
	public void deleteFile(File file) {
		Log.i("YunHuWebViewActivity",
				"delete file path=" + file.getAbsolutePath());

		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e("YunHuWebViewActivity",
					"delete file no exists " + file.getAbsolutePath());
		}
	}

	@Override
	public void onInitListeners() {

	}

	@Override
	public void onPageStart() {
		Analytics.onPageStart("Train_webViewClass");
		YDAgent.appAgent().onPageStart("Train_webViewClass");
	}

	@Override
	public void onPageEnd() {
		YDAgent.appAgent().onPageEnd("Train_webViewClass");
		Analytics.onPageEnd("Train_webViewClass");
	}

	/**
	 * CookieSyncManager.createInstance is needed before CookieManager on older platforms. The
	 * WebView is destroyed and then nulled, so any later use of webView throws.
	 */
	@Override
	public void onRelease() {

		clearCache();
		CookieSyncManager.createInstance(Train_webViewClass.this);
		CookieManager.getInstance().removeAllCookie();
		webView.removeAllViews();

		webView.destroy();
		webView = null;

	}

	/**
	 * deleteDatabase reports an absent file by returning false. The two folders are then deleted
	 * only if they exist: webviewCache in the cache dir and the webcache dir from initWebView.
	 */
	public void clearCache() {
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		File file = new File(getFilesDir().getAbsolutePath() + "/webcache");
		Log.e("YunHuWebViewActivity", "appCacheDir path=" + file.getAbsolutePath());

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
				+ "/webviewCache");
		Log.e("YunHuWebViewActivity", "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		// 删除webview 缓存目录
		if (webviewCacheDir.exists()) {
			deleteFile(webviewCacheDir);
		}
		// 删除webview 缓存 缓存目录
		if (file.exists()) {
			deleteFile(file);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
				handled = true;
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

}
