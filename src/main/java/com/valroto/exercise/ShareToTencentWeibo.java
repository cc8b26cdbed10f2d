/*
 * Shows an image and an editable text box, then posts them to Tencent Weibo using the first stored
 * Tencent account. initLayout loads that account's keys into the shared ShareAuthHelper singleton,
 * reads the image path and credentials from the intent extras, wires the views and works out a
 * local IP address. A click on the send button goes through onClick to startShare, which checks
 * the network and then runs TencentPostRunnable on a new thread while a progress dialog shows.
 * startShare relies on context and progressDialog, so initLayout must run first.
 */
package com.valroto.exercise;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import analytics.Analytics;
import network.AccessInfoStore;
import data.AccountDao;
import data.TencentAccount;
import share.ShareAuthHelper;

public class ShareToTencentWeibo extends AbstractBaseActivity implements
		View.OnClickListener {
	/**
	 * Filled from the launching intent's extras. Each is set to the empty string when its key is
	 * missing, and stays null when the intent has no extras at all.
	 */
	private String accessToken;
	private String accessSecret;

	Context context;

	TextWatcher textWatcher = new TencentWeiboTextWatcher(this);
	Handler successHandler = new TencentWeiboHandler(this);
	Handler errorHandler = new TencentFinishHandler(this);

	private ImageView imageView;
	private Bitmap bitmap = null;
	ProgressDialog progressDialog = null;
	String imagePath = null;

	private String label = null;
	private int mode = 1;

	EditText editText;
	CharSequence inputText;
	int index;
	int count;
	SportsApp sportsApp;

	ShareAuthHelper weiboApi;
	String accountName = "";
	/**
	 * Replaced in initLayout by the result of getLocalIp, which can be null when no non-loopback
	 * address is found.
	 */
	private String clientIp = "203.0.113.18";

	@Override
	public void onPageResume() {
		Analytics.onPageStart("ShareToTencentWeibo");
		YDAgent.appAgent().onPageStart("ShareToTencentWeibo");
	}

	@Override
	public void onPagePause() {
		// Dismissed on pause so the dialog opened by startShare doesn't stay up while the page is
		// in the background.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		Analytics.onPageEnd("ShareToTencentWeibo");
		YDAgent.appAgent().onPageEnd("ShareToTencentWeibo");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initLayout() {
		setContentLayout(R.layout.send_tencent_weibo);

		context = getApplicationContext();
		sportsApp = (SportsApp) getApplication();
		weiboApi = ShareAuthHelper.getInstance();
		AccountDao ad = new AccountDao(this);
		// Only the first account returned by getAccounts(true) is used. With no accounts, the
		// singleton keeps whatever values it already held and accountName stays empty.
		List<TencentAccount> as = ad.getAccounts(true);
		if (!as.isEmpty()) {
			String token = as.get(0).getAccessToken();
			String openId = as.get(0).getOpenId();
			String openKey = as.get(0).getOpenKey();
			Log.d("ShareToTencentWeibo", "token is " + (token == null ? "null" : "set"));
			Log.d("ShareToTencentWeibo", "openID is " + openId);
			Log.d("ShareToTencentWeibo", "openKey is " + (openKey == null ? "null" : "set"));
			// Copies the token, app key, open ID and open key into the shared singleton, so later
			// calls through ShareAuthHelper.getInstance() use this account.
			weiboApi.setAccessToken(as.get(0).getAccessToken());
			weiboApi.setAppKey(as.get(0).getAppKey());
			weiboApi.setOpenId(as.get(0).getOpenId());
			weiboApi.setOpenKey(as.get(0).getOpenKey());
			accountName = as.get(0).getAccount();
		}

		ad.close();
		progressDialog = new ProgressDialog(this);
		progressDialog
				.setMessage(getString(R.string.share_text_progress_hint_string));
		progressDialog.setIndeterminate(false);
		// The back key can cancel the dialog, but a touch outside it cannot.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);

		Uri uri = getIntent().getData();
		Log.d("ShareToTencentWeibo", "uri" + uri);
		Bundle bundle = getIntent().getExtras();
		// Without extras, imagePath and both credentials all stay null.
		if (bundle != null) {
			imagePath = (bundle.containsKey("thisLarge")) ? bundle
					.getString("thisLarge") : "";
			accessToken = (bundle.containsKey("accessToken")) ? bundle
					.getString("accessToken") : "";
			accessSecret = (bundle.containsKey("accessSecret")) ? bundle
					.getString("accessSecret") : "";
			Log.d("ShareToTencentWeibo", "thisLarge" + imagePath);
			Log.d("ShareToTencentWeibo", "accessSecret"
					+ (accessSecret == null ? "null" : "set"));

		}

		// Must run before setImageBitmap below, because it is what assigns imageView.
		initShareViews();

		bitmap = BitmapDownloader.loadBitmap(imagePath);
		imageView.setImageBitmap(bitmap);
		clientIp = getLocalIp();
		Log.v("ShareToTencentWeibo", "clientIP is " + clientIp);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Consumes only repeated Menu key events, such as those from holding the key down. The
		// first press and every other key go to the default dispatch.
		if (event.getRepeatCount() > 0) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	public String getLocalIp() {
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		String ipAddress;
		// Only the Wi-Fi enabled flag is checked. With Wi-Fi on, the address comes from the
		// current connection info; otherwise it is taken from the network interfaces.
		if (!wifiManager.isWifiEnabled()) {
			ipAddress = getGprsIp();
			Log.v("ShareToTencentWeibo", "GPRS ip is " + ipAddress);
		} else {
			int ipAddressInt = wifiManager.getConnectionInfo().getIpAddress();
			ipAddress = intToIp(ipAddressInt);
			Log.v("ShareToTencentWeibo", "WIFI ip is " + ipAddress);
		}

		return ipAddress;
	}

	/**
	 * Scans interfaces and their addresses in enumeration order and returns the first non-loopback
	 * host address, which may be IPv6. Returns null when none is found or when a SocketException
	 * is thrown.
	 */
	public String getGprsIp() {
		String ipaddress = null;
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			// 遍历所用的网络接口
			while (en.hasMoreElements()) {
				// 得到每一个网络接口绑定的所有IP
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				// 遍历每一个接口绑定的所有IP
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress()) {
						ipaddress = ip.getHostAddress().toString();
						return ipaddress;
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return ipaddress;
	}

	private void initShareViews() {

		imageView = (ImageView) findViewById(R.id.share_weibo_image);

		// Clicks on this button reach onClick, which calls startShare.
		findViewById(R.id.send_sina_weibo_button).setOnClickListener(this);

		editText = (EditText) findViewById(R.id.share_weibo_content);
		editText.addTextChangedListener(textWatcher);

	}

	@Override
	public void onPageDestroy() {

	}

	/**
	 * 监听button
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.send_sina_weibo_button: {
			startShare();
		}
			break;

		default:
			break;
		}
	}

	private void startShare() {
		// With no network, only a toast is shown. Otherwise the progress dialog opens and the post
		// runs on a separate thread so the UI thread isn't blocked.
		if (!AccessInfoStore.isNetworkAvailable(context)) {
			Toast.makeText(context,
					getString(R.string.not_connect_network_toast_string), Toast.LENGTH_LONG)
					.show();
		} else {
			progressDialog.show();
			new Thread(new TencentPostRunnable(ShareToTencentWeibo.this))
					.start();
		}

	}

	private void finishActivity(String type) {
		finish();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initIntent(Intent intent) {
		title = getResources().getString(R.string.share_text_title_string);
	}

}
