/*
 * Shows the night-run shop in a WebView and pays for the goods page being viewed. initViews wires
 * the views and listeners, hands the handler to the application, and loads the goods list with the
 * session id. startPay reads the goods id from the current URL on a worker thread, fetches the
 * goods and runs NightRunDataLoader on that same thread. buildPayParams and launchWeixinPay then
 * turn the values held in the pay fields into the order XML and the pay request. Any failure
 * inside startPay's worker reaches the handler as message 500.
 */
package com.valroto.exercise.newversion.newact;

import android.app.ProgressDialog;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.ToastMessageHandler;
import com.valroto.exercise.YunHuWebViewActivity;
import com.valroto.exercise.api.ApiClient;

import order.GoodsInfo;
import order.PayParams;

/**
 * The night-run shop (夜跑): the goods pages in a WebView; a "&a=weixinpay&id=<goods>" page shows the
 * pay button, which orders one unit of the goods and pays it through WeChat. WXPayEntryActivity
 * reads payTag (the order number) and payType (1 = night run) and reports back to the handler.
 */
public class NightRunWebViewActivity extends AbstractBaseActivity {
	/**
	 * Static, and set in launchWeixinPay right before sendReq, so both already hold this order
	 * when the pay result comes back.
	 */
	public static String payTag;
	public static int payType;
	static String sessionId;
	/**
	 * launchWeixinPay copies this into payTag, so it must hold the order number before that call.
	 */
	static String outTradeNo;

	SportsApp sportsApp;
	ToastMessageHandler errorHandler;
	/**
	 * Also given to the application in initViews so pay results can reach this screen;
	 * releaseResources clears it again.
	 */
	Handler handler = new NightRunHandler(this);
	WebView webView;
	Button payButton;
	ProgressBar progressBar;
	ProgressDialog progressDialog;
	String homeUrl = "http://shop.example/Beauty/index.php?m=Webshop&a=goods_list";
	String action = "";
	int loadState;

	/**
	 * buildPayParams reads payInfo, orderResult and prepayResult, and launchWeixinPay reads
	 * payResponse, so each must be set before its call; startPay sets only payInfo here.
	 */
	GoodsInfo payInfo;
	GoodsInfo orderResult;
	PayParams prepayResult;
	String payParams;
	PayParams payResponse;
	/**
	 * Taken once from the nanosecond clock when the activity is built; every buildPayParams call
	 * of this instance reuses it.
	 */
	String nonceStr = String.valueOf(System.nanoTime());
	String notifyUrl = "http://shop.example/Beauty/notify_url.php";
	String spbillCreateIp = "127.0.0.1";
	String tradeType = "APP";

	@Override
	public void initViews() {
		title = getString(R.string.nightrun_title);
		titleView.setText(title);
		setContentLayout(R.layout.nightrun_webview);
		sportsApp = (SportsApp) getApplication();
		errorHandler = sportsApp.getmExceptionHandler();
		webView = (WebView) findViewById(R.id.nightrun_web);
		payButton = (Button) findViewById(R.id.nightrun_pay);
		progressBar = (ProgressBar) findViewById(R.id.nightrun_progress);
		TextView rules = new TextView(this);
		rules.setText(R.string.nightrun_rules);
		rules.setOnClickListener(new CurrencyRulesClickListener(this));
		showRightBtn(rules);
		backButton.setOnClickListener(new BackClickListener(this));
		backLayout.setOnClickListener(new BackClickListener(this));
		payButton.setOnClickListener(new RefreshClickListener(this));
		// Registered before any payment can start; releaseResources sets it back to null.
		sportsApp.setmYePaoHandler(handler);
		setupWebView();
		// The app's session id goes on the list URL as a session_id query parameter.
		webView.loadUrl(homeUrl + "&session_id=" + sportsApp.getSessionId());
	}

	void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NightRunWebViewClient(this));
		webView.setWebChromeClient(new NightRunChromeClient(this));
	}

	void showLoading() {
		// The dialog is kept in progressDialog, so whoever ends the pay step can find it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.nightrun_pay));
	}

	/** Loads the goods of the pay page (its id= parameter), then orders and signs it. */
	void startPay() {
		// Read on the UI thread before the worker starts, since a WebView must be touched only
		// from the thread that owns it.
		final String url = webView.getUrl();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Keeps only the digits of id=, e.g. ...&a=weixinpay&id=42&x=1 gives 42; with
					// no id= the URL stays unchanged and parseInt throws.
					int goodsId = Integer.parseInt(url.replaceAll(".*[?&]id=(\\d+).*", "$1"));
					payInfo = ApiClient.getGoodsInfo(sportsApp.getSessionId(), goodsId);
					payInfo.setGoodsId(goodsId);
					// Runs the order step on this same worker thread, not a new one.
					new NightRunDataLoader(NightRunWebViewActivity.this).run();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure here, a URL without id= or a null URL included, is reported to
					// the handler as 500.
					handler.sendEmptyMessage(500);
				}
			}
		}).start();
	}

	/** The order as the signed XML that the server turns into prepay parameters. */
	String buildPayParams() {
		// Name-value pairs laid flat; the loop reads them two at a time, so the array must keep an
		// even length.
		String[] fields = { "appid", "YOUR_WECHAT_APP_ID", "body", payInfo.getBody(), "mch_id", "YOUR_WECHAT_MCH_ID",
				"nonce_str", nonceStr, "notify_url", notifyUrl, "out_trade_no", orderResult.getOrderNo(),
				"spbill_create_ip", spbillCreateIp, "total_fee", String.valueOf(payInfo.getPrice()), "trade_type",
				tradeType, "sign", prepayResult.getSign() };
		StringBuilder xml = new StringBuilder("<xml>");
		// Each step writes one element, e.g. the pair total_fee, 100 becomes
		// <total_fee>100</total_fee>.
		for (int i = 0; i < fields.length; i += 2)
			xml.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		return xml.append("</xml>").toString();
	}

	void launchWeixinPay() {
		PayReq req = new PayReq();
		req.appId = payResponse.getAppId();
		req.partnerId = payResponse.getPartnerId();
		req.prepayId = payResponse.getPrepayId();
		req.packageValue = payResponse.getPackageValue();
		req.nonceStr = payResponse.getNonceStr();
		req.timeStamp = payResponse.getTimestamp();
		req.sign = payResponse.getSign();
		// Set before sendReq so the result side already sees this order number and type 1;
		// YunHuWebViewActivity's payMode is reset to 0 too.
		payTag = outTradeNo;
		payType = 1;
		YunHuWebViewActivity.payMode = 0;
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The same app id is registered before the request is sent.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(req);
	}

	@Override
	public void releaseResources() {
		// Unhooks the handler so the application stops delivering results to this finished screen.
		sportsApp.setmYePaoHandler(null);
	}
}
