/*
 * Shows a yearly summary web page in a WebView and lets the user share it to WeChat.
 * readIntentExtras must set url before initViews runs, because initWebView loads it. initViews
 * also starts CelebrationDataTask on a new thread when this year's conclusion image is not cached,
 * and adds a share button to the title bar. Sharing goes showSharePopup, then checkAndShare, then
 * shareWebpage, which records the share time in preferences. releaseWebView deletes the web caches
 * and cookies and destroys the WebView, leaving webView null.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;
import com.valroto.exercise.ToastMessageHandler;
import com.valroto.exercise.util.ImageCache;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norriro.agent.sdk.android.YDAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CelebrationMainActivity extends AbstractBaseActivity {
	private String url;
	private WebView webView;
	LinearLayout progressLayout;
	private ToastMessageHandler exceptionHandler = null;

	PopupWindow popupWindow = null;
	public final int optionOne = 1000;
	public final int optionTwo = 1001;
	public final int optionThree = 1002;

	ImageCache imageCache;
	/**
	 * The current four-digit year followed by conclusion.jpg, so a new image name is looked up
	 * each year.
	 */
	String conclusionImageName;
	/**
	 * Passed to ImageCache so cache work can report back to this activity.
	 */
	Handler handler = new CelebrationMainHandler(this);
	static final String TAG = "CelebrationMainActivity";
	/** The app, for the helpers of this package (the base class's field is protected). */
	SportsApp sportsApp;

	@Override
	public void initAppContext() {
		// Copies the base class's app into a field that this package's helpers can read.
		sportsApp = app;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void initViews() {
		this.setContentLayout(2130903044); // 设置显示内容
		exceptionHandler = app.getmExceptionHandler();

		progressLayout = (LinearLayout) findViewById(2131427358);

		// The progress layout stays visible until the cache check below hides it, or until the
		// download path finishes.
		progressLayout.setVisibility(View.VISIBLE);

		Log.d(TAG, "WebViewActivity inited");
		this.webView = (WebView) this.findViewById(2131427357); // 初始化浏览器组件
		// 设置滚动条的样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.initWebView(); // 设置webView的一些参数

		// Relative directory handed to ImageCache for downloaded images.
		String sImgDir = "Android/data/" + getPackageName()
				+ "/cache/.download/img";

		imageCache = new ImageCache(this, sImgDir, handler);

		Date CurDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
		String strYearDate = formatter.format(CurDate);

		conclusionImageName = strYearDate + "conclusion.jpg";

		// On a cache hit there is nothing to fetch, so the spinner is hidden at once; otherwise
		// the data task runs off the calling thread.
		boolean imgCached = imageCache.isCached(conclusionImageName);
		if (imgCached) {
			progressLayout.setVisibility(View.GONE);
		} else {
			Thread t = new Thread(new CelebrationDataTask(this));
			t.start();
		}

		shareButton = new ImageView(this);
		shareButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		shareButton.setId(99);
		shareButton.setBackgroundResource(R.drawable.celebration_share);
		// Taps on the title-bar share icon go to CelebrationReloadListener.
		shareButton.setOnClickListener(new CelebrationReloadListener(this));
		this.showRightBtn(shareButton);
		rightButtonLayout.setPadding(0, 0, SportsApp.dip2px(17), 0);
		this.titleBar.setBackgroundResource(2131165281);
		// shareWebpage uses this loader for the avatar thumbnail, so sharing relies on initViews
		// having run.
		thumbLoader = new ImageLoader(this);

	}

	@Override
	public void readIntentExtras(Intent data) {
		this.title = "年终盘点"; // 设置标题
		app = (SportsApp) this.getApplication();
		if (data != null) {
			this.url = data.getStringExtra("Url");
			// If the Url extra is absent, string concatenation gives the text null followed by the
			// user id.
			this.url = this.url + app.getSportUser().getUserId();

			this.shareUrl = data.getStringExtra("shareurl");
			// The share link gets the same user id suffix as the page URL.
			this.shareUrl = this.shareUrl + app.getSportUser().getUserId();
		}
	}

	/**
	 * Enables JavaScript, DOM storage, databases and the application cache, all stored under
	 * files/webcache, the same directory clearWebCache deletes. It then attaches both clients and
	 * loads url.
	 */
	private void initWebView() {
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		Log.i(TAG, "cacheDirPath=" + cacheDirPath);
		// 设置数据库缓存路径
		settings.setDatabasePath(cacheDirPath);
		settings.setAppCachePath(cacheDirPath);
		settings.setAppCacheEnabled(true);

		// Replaces the whole user agent string rather than adding to it.
		settings.setUserAgentString("mfox");
		settings.setUseWideViewPort(true);

		this.webView.setWebViewClient(new CelebrationWebViewClient(this));
		this.webView.setWebChromeClient(new CelebrationChromeClient(this));

		this.webView.loadUrl(url);

	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart("CelebrationMainActivity");
		YDAgent.appAgent().onPageStart("CelebrationMainActivity");
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd("CelebrationMainActivity");
		YDAgent.appAgent().onPageEnd("CelebrationMainActivity");
	}

	@Override
	public void releaseWebView() {
		this.clearWebCache();
		// The sync manager is created before CookieManager so cookie removal works on older
		// Android versions.
		CookieSyncManager.createInstance(this);
		CookieManager cm = CookieManager.getInstance();
		cm.removeAllCookie();
		this.webView.removeAllViews();
		this.webView.destroy();
		this.webView = null;
		Log.v("webview", "onDestroy");

	}

	/**
	 * Deletes the two WebView database files, then both cache directories. A failure in
	 * deleteDatabase is only printed, so the directory cleanup still runs.
	 */
	public void clearWebCache() {
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File appCacheDir = new File(
				getFilesDir().getAbsolutePath() + "/webcache");
		Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
				+ "/webviewCache");
		Log.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		if (webviewCacheDir.exists()) {
			this.deleteRecursively(webviewCacheDir);
		}

		if (appCacheDir.exists()) {
			this.deleteRecursively(appCacheDir);
		}
	}

	/**
	 * Depth first: a directory's children are removed before the directory itself, since
	 * File.delete fails on a non-empty directory. A missing path is only logged.
	 */
	public void deleteRecursively(File file) {
		Log.i(TAG, "delete file path=" + file.getAbsolutePath());
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteRecursively(files[i]);
				}
			}
			file.delete();
		} else {
			Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
		}
	}

	/**
	 * 后退键先让WebView返回上一页面，否则按默认处理。
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first; only when there is none does the key reach
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private String shareUrl;
	private ImageLoader thumbLoader = null;

	private ImageView shareButton;
	private IWXAPI wxApi;
	SharedPreferences prefs;

	/**
	 * Creates and registers the WeChat API on first use. It then shares only if WeChat is
	 * installed and its supported API level is high enough, showing a toast for each failing
	 * check.
	 */
	void checkAndShare(int SceneId) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}

		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.wxItemNoInstalled), Toast.LENGTH_SHORT)
					.show();
		} else if (wxApi.getWXAppSupportAPI() < 553779201) {
			// 553779201 (0x21020001): first WeChat API level that supports the timeline
			Toast.makeText(getApplicationContext(),
					getString(R.string.wxVisionNoSupport), Toast.LENGTH_SHORT)
					.show();
		} else {

			shareWebpage(SceneId);

		}

	}

	/**
	 * Builds a webpage message for shareUrl with a fixed title. The thumbnail is the loaded avatar
	 * when its URL is non-empty, otherwise the male picture for sex "man" and the female picture
	 * for anything else. The message is sent to the given scene.
	 */
	private void shareWebpage(int SceneId) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "这是我在点点运动的战果，小伙伴们，速来围观";
		msg.description = "";
		if (SportsApp.getInstance().getSportUser().getAvatarUrl() != null
				&& !"".equals(SportsApp.getInstance().getSportUser().getAvatarUrl())) {
			msg.setThumbImage(this.thumbLoader.getBitmap(SportsApp.getInstance().getSportUser()
					.getAvatarUrl()));
		} else if ("man".equals(SportsApp.getInstance().getSportUser().getSex())) {
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(),
					R.drawable.male_profile));
		} else {
			msg.setThumbImage(BitmapFactory.decodeResource(getResources(),
					R.drawable.female_profile));
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current millisecond time serves as a distinct transaction id for each request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = SceneId;
		wxApi.sendReq(req);
		Date CurDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SharedPreferences prf = getSharedPreferences("CelebrationSp",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prf.edit();
		editor.putString("weixindatacount", formatter.format(CurDate));
		// commit writes synchronously, so the timestamp under weixindatacount in CelebrationSp is
		// stored before the method returns.
		editor.commit();
	}

	final void showSharePopup() {
		int usWidth = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		// Half the screen width serves as both the popup width and its horizontal offset.
		usWidth = usWidth / 2;

		// The popup is built once and reused on later calls.
		if (popupWindow == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.yuleshi_share_popup, null);
			ImageView imgView = (ImageView) layout
					.findViewById(R.id.icon_imageview);
			imgView.setBackgroundResource(R.drawable.ic_celearnation_on);

			TextView textview = (TextView) layout
					.findViewById(R.id.reports_textbutton);
			textview.setText(this.getResources().getString(
					R.string.yuleshi_message_share));
			layout.setBackgroundResource(R.color.celebration_share_color);

			layout.setOnClickListener(new CelebrationRetryListener(this));

			popupWindow = new PopupWindow(layout, usWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
			popupWindow.setTouchInterceptor(new CelebrationTouchListener(this));

		}

		// A background drawable is needed for the outside-touch setting to dismiss the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Dropped below the title bar and offset by half the screen width, so the popup fills the
		// right half.
		popupWindow.showAsDropDown(titleBar, usWidth, 0);

	}

}
