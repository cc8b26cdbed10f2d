/*
 * Shop screen that hosts a web page and takes in-app payments through the WeChat SDK. initView
 * builds the web view and action bar buttons, computes a random nonce and the device's IPv4
 * address once, registers the payment API, and hands shopHandler to the application. Order and
 * payment work runs on new threads started by onOrderAction and onPayAction. The task objects are
 * built with this activity, so they share its order fields. buildSignedXml turns those fields into
 * an XML order request, and fillPayRequest copies the server's pay data into payReq and sends it.
 * The back key walks web history and redirects or closes on certain pages, and onReleaseResources
 * wipes web caches and cookies.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.Analytics;
import cn.solvodor.indroidsync.SportsApp;
import digest.DigestUtil;
import order.GoodsInfo;
import order.PayParams;
import order.GoodsOrder;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.newversion.newact.NightRunWebViewActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.message.BasicNameValuePair;

public class YunHuWebViewActivity extends AbstractBaseActivity {
	ToastMessageHandler exceptionHandler = null;

	WebView webView;
	LinearLayout webContainer;
	private TextView rightTextButton;
	// 下单一些参数
	String nonceStr;
	String body;
	String outTradeNo;
	String clientIp;
	/**
	 * Sent as its decimal string in the total_fee element.
	 */
	int totalFee;
	String itemId;
	/**
	 * signer provides the sign for buildSignedXml, and payInfo provides every field for
	 * fillPayRequest. Both start null and must be set before those calls, or they throw
	 * NullPointerException.
	 */
	PayParams signer = null;
	PayParams payInfo = null;
	String orderInfo;
	String payResult;
	String notes;
	String reloadUrl;
	SportsApp sportsUser = SportsApp.getInstance();
	PayReq payReq;
	IWXAPI wxApi;;
	String notifyUrl = "http://shop.example/Beauty/notify_url.php";
	/**
	 * Sent as the trade_type value of the order XML.
	 */
	String payInfoMode = "APP";
	String signedInfoUrl = "http://shop.example/Beauty/app.php?m=Webshopnew&a=signedinfo";
	/**
	 * Created with this activity at construction time and registered with the application at the
	 * end of initView.
	 */
	Handler shopHandler = new WebViewHandler(this);

	StringBuffer xmlBuffer = new StringBuffer();
	// 反馈进度
	Dialog loadingDialog = null;
	int state, retryCount;
	GoodsOrder payListener;
	TextView titleText;

	/**
	 * Static copy of the app session id, taken in initView and used by onKeyDown to rebuild the
	 * shop jump address.
	 */
	public static String sessionId;
	public static String lastUrl;

	Button submitButton;
	int backAction;
	RelativeLayout addressBar;

	private ImageView backImage;

	GoodsInfo addressInfo = null;
	GoodsInfo backupAddressInfo = null;

	String cachedText = "";
	/**
	 * Static, so it is shared across instances. sendPayRequest sets it back to 2 before every
	 * send.
	 */
	public static int payMode = 2;

	/**
	 * Wraps each pair as <name>value</name> inside one <xml> root, in list order, inserting names
	 * and values as they are. Example: pairs (appid,a) and (total_fee,100) give
	 * <xml><appid>a</appid><total_fee>100</total_fee></xml>. An empty list gives <xml></xml>.
	 */
	private String buildXml(List<NameValuePair> info) {
		StringBuilder builder = new StringBuilder();
		builder.append("<xml>");
		for (int i = 0; i < info.size(); ++i) {
			builder.append("<"
					+ info.get(i).getName()
					+ '>');
			builder.append(info.get(i).getValue());
			builder.append("</"
					+ info.get(i).getName()
					+ '>');
		}
		builder.append("</xml>");
		Log.e("orion", builder.toString());
		return builder.toString();
	}

	/**
	 * Enables JavaScript, DOM storage and the web database, and puts the database and app cache
	 * under files/webcache. clearWebCache later deletes that same folder. Both clients are set
	 * before loadUrl, so the first page's callbacks reach them. The starting address carries the
	 * app's session id and is kept in reloadUrl.
	 */
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		
		String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
		Log.i("YunHuWebViewActivity", "cacheDirPath=" + cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAppCacheEnabled(true);

		webView.setWebViewClient(new YunHuWebViewClient(this));
		webView.setWebChromeClient(new YunHuChromeClient(this));

		String url = "http://shop.example/Beauty/app.php?m=Webapp&a=url_jump&id=3&session_id="
				+ ((SportsApp) getApplication()).getSessionId();
		reloadUrl = url;
		webView.loadUrl(url);
	}

	/**
	 * Builds the order pairs in a fixed order: appid, body, mch_id, nonce_str, notify_url,
	 * out_trade_no, spbill_create_ip, total_fee, trade_type, sign. The nonce and IP come from
	 * initView, so initView must run first. The signature comes from signer, so signer must be
	 * set.
	 */
	final String buildSignedXml() {
		String mydata = null;
		try {
			List<NameValuePair> info = new LinkedList<NameValuePair>();
			xmlBuffer.append("</xml>");
			NameValuePair appId = new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID");
			info.add(appId);
			NameValuePair body = new BasicNameValuePair("body", this.body);
			info.add(body);
			NameValuePair mchId = new BasicNameValuePair("mch_id", "YOUR_MCH_ID");
			info.add(mchId);
			NameValuePair nonce_str = new BasicNameValuePair("nonce_str",
					nonceStr);
			info.add(nonce_str);
			NameValuePair notify_url = new BasicNameValuePair("notify_url",
					notifyUrl);
			info.add(notify_url);
			NameValuePair out_trade_no = new BasicNameValuePair(
					"out_trade_no", outTradeNo);
			info.add(out_trade_no);
			NameValuePair spbill_create_ip = new BasicNameValuePair(
					"spbill_create_ip", clientIp);
			info.add(spbill_create_ip);
			NameValuePair total_fee = new BasicNameValuePair("total_fee",
					String.valueOf(totalFee));
			info.add(total_fee);
			NameValuePair trade_type = new BasicNameValuePair("trade_type",
					payInfoMode);
			info.add(trade_type);
			NameValuePair sign = new BasicNameValuePair("sign", signer.getSign());
			info.add(sign);

			String xmlData = buildXml(info);

			Log.e("Data", xmlData);
			// The string is encoded with the platform default charset and decoded as UTF-8.
			// Android's default is UTF-8, so the text comes back unchanged. The catch could only
			// return null if UTF-8 were unsupported.
			mydata = new String(xmlData.toString().getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return mydata;
	}

	/**
	 * Copies the seven pay fields from payInfo into the payReq created in initView, then sends it.
	 * payInfo must be filled first.
	 */
	final void fillPayRequest() {
		payReq.appId = payInfo.getAppId();
		payReq.partnerId = payInfo.getPartnerId();
		payReq.prepayId = payInfo.getPrepayId();
		payReq.packageValue = payInfo.getPackageValue();
		payReq.nonceStr = payInfo.getNonceStr();
		payReq.timeStamp = payInfo.getTimeStamp();
		payReq.sign = payInfo.getSign();

		sendPayRequest();
	}

	/**
	 * Sets two static flags before sending, and creates and registers a fresh API client for each
	 * send.
	 */
	private void sendPayRequest() {

		payMode = 2;
		NightRunWebViewActivity.payType = 0;
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

	/**
	 * Picks a number from 0 to 9999, turns it into its decimal text, and digests the bytes, so at
	 * most 10000 distinct nonces exist. For example, 42 becomes "42" before digesting.
	 */
	private String generateNonce() {
		Random random = new Random();
		String ret = String.valueOf(random.nextInt(10000));
		return DigestUtil.digest(ret.getBytes());
	}

	/**
	 * Creates the dialog only once and reuses it. The back key cannot cancel it, and its content
	 * is at least 80% of the screen width. It is shown only if it is not already showing and the
	 * activity is not finishing, since showing a window for a finishing activity can fail.
	 */
	final void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.loading_dialog);
			View loadingContentView = getLayoutInflater().inflate(
					2130903103, null);
			TextView loadingMsgText = (TextView) loadingContentView
					.findViewById(R.id.loading_text);
			loadingMsgText.setText(2131297088);
			loadingContentView
					.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(loadingContentView);
		}
		if (loadingDialog != null) {
			if (!loadingDialog.isShowing() && !isFinishing())
				loadingDialog.show();
		}
		Log.i("YunHuWebViewActivity", "isFirstshow----");

	}

	@Override
	public void initView() {
		setContentLayout(R.layout.yunhu_webview);
		app = (SportsApp) getApplication();
		exceptionHandler = app.getmExceptionHandler();
		webContainer = (LinearLayout) findViewById(R.id.web_container);
		webContainer.setVisibility(View.VISIBLE);
		Log.d("YunHuWebViewActivity", "WebViewActivity inited");
		// The web view must be found before initWebView, which reads its settings.
		webView = (WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		initWebView();
		// Both the back button and its surrounding layout get the same kind of listener, so either
		// one is a tap target.
		backButton.setOnClickListener(new BackClickListener(this));
		backLayout.setOnClickListener(new BackClickListener(this));
		addressBar = (RelativeLayout) findViewById(R.id.address_bar);

		submitButton = (Button) findViewById(R.id.submit_btn);
		titleText = (TextView) findViewById(R.id.title_text);
		submitButton.setOnClickListener(new PayOptionOneListener(this));
		payReq = new PayReq();
		// The nonce and IP are computed once per screen and reused for every order made here.
		nonceStr = generateNonce();
		clientIp = getLocalIp();
		sessionId = app.getSessionId();
		wxApi = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		rightTextButton = new TextView(this);
		rightTextButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rightTextButton.setId(99);
		rightTextButton.setOnClickListener(new ReloadClickListener(this));
		rightTextButton
				.setText(getResources().getString(R.string.kupao_reload));
		rightTextButton.setTextColor(getResources().getColor(R.color.actionbar_text_color));
		rightTextButton.setTextSize(14f);
		rightTextButton.setGravity(Gravity.CENTER);
		showRightBtn(rightTextButton);
		// 17 dp of right padding, converted to pixels by SportsApp.dip2px.
		rightButtonLayout.setPadding(0, 0, SportsApp.dip2px(17.0F), 0);

		backImage = new ImageView(this);
		backImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		backImage.setImageResource(R.drawable.ic_actionbar_back);
		showBaxkbtn(backImage);

		app.setmShopHandler(shopHandler);
		titleLayout.setOnClickListener(new ShopClickListener(this));
	}

	@Override
	public void setTitleFromIntent(Intent intent) {
		title = this.getResources().getString(R.string.shop_title);
	}

	/**
	 * Deletes a file, or a directory's children first and then the directory, because File.delete
	 * fails on a directory that is not empty. A missing path is only logged.
	 */
	public void deleteRecursive(File fileOrDirectory) {

		Log.i("YunHuWebViewActivity",
				"delete file path=" + fileOrDirectory.getAbsolutePath());
		if (fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.isDirectory()) {

				for (File child : fileOrDirectory.listFiles()) {
					deleteRecursive(child);
				}

			}
			fileOrDirectory.delete();

		} else {
			Log.e("YunHuWebViewActivity",
					"delete file no exists "
							+ fileOrDirectory.getAbsolutePath());
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * Action 1 starts LoadBalanceTask and action 2 starts LoadPayStatusTask, each on a new thread.
	 * Any other value does nothing.
	 */
	public void onPayAction(int action) {
		Log.i("TT", "执行了方法........id="
				+ itemId);
		if (action == 1) {
			new Thread(new LoadBalanceTask(this)).start();
		} else if (action == 2) {
			new Thread(new LoadPayStatusTask(this)).start();
		}
	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart("YunHuWebViewActivity");
		YDAgent.appAgent().onPageStart("YunHuWebViewActivity");
	}

	/**
	 * outTradeNo is reset to empty before either task starts. Action 1 runs LoadWechatPayTask and
	 * action 2 runs PrepareWechatPayTask; other values only clear it.
	 */
	public void onOrderAction(int action) {
		outTradeNo = "";
		if (action == 1) {
			new Thread(new LoadWechatPayTask(this)).start();
		} else if (action == 2) {
			new Thread(new PrepareWechatPayTask(this)).start();
		}
	}

	@Override
	public void onPagePause() {
		YDAgent.appAgent().onPageEnd("YunHuWebViewActivity");
		Analytics.onPageEnd("YunHuWebViewActivity");
	}

	/**
	 * Wipes the web databases, cache folders and every cookie, then hides the web view and drops
	 * the reference to it.
	 */
	@Override
	public void onReleaseResources() {
		clearWebCache();
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		webView.setVisibility(View.GONE);
		webView = null;
		Log.v("webview", "onDestroy");
	}

	/**
	 * Deletes the two web databases, then the files/webcache tree used by initWebView and the
	 * cache/webviewCache tree, each only if it exists. Database errors are printed and skipped, so
	 * the folder deletes still run.
	 */
	public void clearWebCache() {
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File appCacheDir = new File(getFilesDir().getAbsolutePath()
				+ "/webcache");
		Log.e("YunHuWebViewActivity",
				"appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
				+ "/webviewCache");
		Log.e("YunHuWebViewActivity",
				"webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		if (webviewCacheDir.exists()) {
			deleteRecursive(webviewCacheDir);
		}

		if (appCacheDir.exists()) {
			deleteRecursive(appCacheDir);
		}

	}

	public String getLocalIp() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("feige", "获取本地ip地址失败");
			ex.printStackTrace();
		}

		return "";

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This branch runs only when the web view has history; otherwise the key goes to the
		// superclass. It closes the loading dialog, steps back, and hides the address bar, then
		// inspects the address.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			webView.goBack();
			addressBar.setVisibility(View.GONE);
			Log.i("webView.getUrl()", "web的当前网址：" + webView.getUrl());
			// The two prize pages send the user back to the shop start address built with the
			// static sessionId.
			if (webView
					.getUrl()
					.equals("http://shop.example/Beauty/app.php?m=Lottery&a=prize")) {
				String url = "http://shop.example/Beauty/app.php?m=Webapp&a=url_jump&id=3&session_id=" + sessionId;
				webView.loadUrl(url);
			}
			if (webView
					.getUrl()
					.equals("http://shop.example/Beauty/app.php?m=Lottery&a=prize_list")) {
				String url = "http://shop.example/Beauty/app.php?m=Webapp&a=url_jump&id=3&session_id=" + sessionId;
				webView.loadUrl(url);
			}
			if (webView
					.getUrl()
					.equals("http://shop.example/Beauty/app.php?m=Webshopnew&a=goods_list")) {

				finish();
			}

			// On address pages the bar is shown only when the address contains user_name or
			// orderid and addressInfo holds at least one entry. All other address pages hide it.
			if (webView.getUrl().contains("m=Webshopnew&a=useraddress")) {
				if (webView.getUrl().contains("user_name")) {
					if (addressInfo.getCount() <= 0) {
						addressBar.setVisibility(View.GONE);
					} else {
						addressBar.setVisibility(View.VISIBLE);
					}
				} else if (webView.getUrl().contains("orderid")) {
					if (addressInfo.getCount() <= 0) {
						addressBar.setVisibility(View.GONE);
					} else {
						addressBar.setVisibility(View.VISIBLE);
					}
				} else {
					addressBar.setVisibility(View.GONE);
				}
			}

			// backAction 2 closes the screen after the history step, whatever page was reached.
			if (backAction == 2) {
				finish();
			}
			return true;
		} else {
			Log.i("webView.getUrl()", "web处理后网址：" + webView.getUrl());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is dismissed on every pause. Because showLoadingDialog keeps the same
		// instance, it can show it again later.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
