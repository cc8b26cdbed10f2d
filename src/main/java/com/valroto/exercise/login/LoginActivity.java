/*
 * Runs the app's login screen: account-and-password login, several third-party sign-ins, a
 * free-user entry, and first-start routing to a guide or ad screen. onCreate wires the buttons
 * and, when the startup resource flag is 1, launches a sub-activity under request code 0, while
 * isLaunchingSubActivity stops onResume from forwarding during it. Each sign-in path either starts
 * an async task or comes back through onActivityResult, where the request code decides which
 * account, login type and open id go into the user_login_info preferences before onLoginSuccess
 * runs the post-login task. onResume goes straight to SportMain when the intent carries an openid
 * or a saved account exists, and resumes a pending WeChat authorization. Static fields such as
 * instance, activityContext and the pending-auth flags expose this screen's state outside the
 * instance.
 */
package com.valroto.exercise.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CompatUtil;
import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.R;
import com.valroto.exercise.ToastMessageHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.message.PushAgent;
import com.norriro.agent.sdk.android.YDAgent;

import analytics.Analytics;
import app.model.UserDetail;
import oauth.OAuthClient;
import share.ShareAuthHelper;
import startup.AppStartHelper;
import com.valroto.exercise.util.ChannelUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	public static int startupFlag;
	public static boolean isFromMain = false;
	public static boolean hasPendingLogin = false;
	public static boolean hasPendingSync = false;
	static Context activityContext;
	public static String qqAppId;
	/**
	 * Formatted once when the activity object is built, so it keeps that day's date however long
	 * the instance lives.
	 */
	String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	Tencent tencentAuth;
	ShareAuthHelper authListener;
	/**
	 * Both registration paths are computed at class load, so SportsApp.getContext() must already
	 * return a context then; the pair is passed to UserSyncHelper.canRegister when the register
	 * button is pressed.
	 */
	public static final String normalRegistPath = SportsApp.getContext().getFilesDir().toString() + "/" + "normalregist";
	public static final String normalRegistExternalPath = Environment.getExternalStorageDirectory() + "/"
			+ "android/data" + "/" + SportsApp.getContext().getPackageName() + ".zuimei" + "/" + ".normalregist";
	Dialog loadingDialog = null;
	Toast toast = null;
	ToastMessageHandler exceptionHandler = null;
	private Dialog pendingDialog = null;
	private Dialog alertDialog = null;
	/**
	 * Set just before the WeChat auth request is sent, so that the next onResume runs
	 * AccessTokenTask; cleared when case 11 completes or when httpGetString fails.
	 */
	public static boolean isWechatAuthPending = false;
	public static LoginActivity instance = null;
	public static String weiboAccount = "";

	private IWXAPI wxApi;

	/**
	 * Performs a blocking GET and returns the body decoded as UTF-8, or null if anything throws;
	 * it must run off the main thread.
	 */
	private String httpGetString(String url) {
            HttpClient httpclient = new DefaultHttpClient(); // 定义一个http客户端
            HttpGet httpget = new HttpGet(url); // 建立http GET联机
            try {
                HttpResponse response = httpclient.execute(httpget); // 发出GET请求
                HttpEntity resEntity = response.getEntity(); // 获取响应资源
                return EntityUtils.toString(resEntity, HTTP.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure alike, so the client's connections are released
                // before the method returns either way.
                httpclient.getConnectionManager().shutdown(); // 关闭连接并释放资源
            }
            // Reached only after an exception, so a failed request also drops the pending WeChat
            // authorization, while a successful one leaves the flag unchanged.
            isWechatAuthPending = false;
            return null;
        }

    public static String tencentOpenId = "";
    public static String wechatNickname = "";
    public static String wechatOpenId = "";

	/**
	 * Handles a RESULT_OK from request code 1: it copies the token, expiry, open id and open key
	 * extras into the instance fields, then starts UserInfoLoadTask. data must carry an extras
	 * bundle.
	 */
	private void handleAuthResult(Intent data) {
		Bundle bundle = data.getExtras();
		accessToken = bundle.getString("access_token");
		expiresIn = bundle.getString("expires_in");
		openId = bundle.getString("openID");
		openKey = bundle.getString("openKey");

		new UserInfoLoadTask(this).execute(new Void[0]);
	}

	/**
	 * Handles request code 1001, the result of startJdLogin. The success toast is shown before the
	 * JSON "result" extra is parsed, and a parse failure blanks the uid and nickname.
	 */
	private void handleWeiboResult(Intent intent) {
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.show();
		}

		Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
		
		String result = intent.getStringExtra("result");
		
		try {
			JSONObject obj = new JSONObject(result);
			OAuthConfig.jdUid = obj.getString("uid");
			OAuthConfig.jdUserNick = obj.getString("user_nick");
			OAuthConfig.jdExpiresIn = obj.getString("expires_in");
			OAuthConfig.jdAccessToken = obj.getString("access_token");
			
		} catch (JSONException e) {
			e.printStackTrace();
			OAuthConfig.jdUid = "";
			OAuthConfig.jdUserNick = "";
		}
			// A JdyLoginTask runs only when both nickname and uid are non-empty; otherwise message
			// 5 goes to the LoginHandler, so a failed parse always ends up on the handler path.
			if ("jdy" != null && !"".equals("jdy") && OAuthConfig.jdUserNick != null && !"".equals(OAuthConfig.jdUserNick) && OAuthConfig.jdUid != null && !"".equals(OAuthConfig.jdUid)) {
				JdyLoginTask loginTask = new JdyLoginTask(LoginActivity.this);
				loginTask.execute(new Void[0]);
			} else {
				Message msg = Message.obtain(handler, 5);
				msg.sendToTarget();
			}
	}

	/**
	 * Common end of every third-party login. The timeout dialog is built lazily here so onPause
	 * has something to dismiss. PostLoginTask runs only if the session id is neither empty nor
	 * null.
	 */
	final void onLoginSuccess() {
		MainFragmentActivity.loginChanged = true;
		if (timeoutDialog == null) {
			createTimeoutDialog();
		}
		if (!"".equals(app.getSessionId()) && app.getSessionId() != null) {
			PostLoginTask postLoginTask = new PostLoginTask(LoginActivity.this);
			postLoginTask.execute(new Integer[0]);
		}
	}

	/**
	 * Sends the session id and admin flag as a global broadcast, then registers the shared local
	 * receiver for the message-box and tab-update actions; the registration is skipped while
	 * activityContext is null.
	 */
	final void broadcastSessionInfo() {
		/* 广播Session_id */
		Intent sessionIntent = new Intent();
		sessionIntent.setAction("com.valroto.sport.getSession");
		sessionIntent.putExtra("session_id", app.getSessionId());
		sessionIntent.putExtra("is_admin", SportsApp.mIsAdmin);
		sendBroadcast(sessionIntent);
		if (activityContext != null) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
					.getInstance(activityContext);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.valroto.sport.getMessageBox");
			intentFilter.addAction("com.valroto.sport.updateTabMsg");
			localBroadcastManager.registerReceiver(
					SportsLocalBroadcastReceiver.getInstance(), intentFilter);
		}
	}

	final void startSyncTask() {
		ChannelToastTask channelToastTask = new ChannelToastTask(
				LoginActivity.this);
		channelToastTask.execute(new Integer[0]);
	}

	/* 注册界面对象 */
	private EditText accountInput;
	private EditText passwordInput;
	private TextView registerLink;
	private TextView freeUserLink;
	SportsApp app;
	String tokenKeyA = "";
	String weiboOpenId = ""; // 为登陆之后请求后台服务器使用
	String tencentWeiboAccount;
	String wechatAccount;
	String oldAccount = "";
	String tokenValue;
	String nickName;
	private boolean isFirstTry = true;
	public boolean isLaunchingSubActivity = false;
	/**
	 * 1 means the first-start guide was launched from onCreate; onActivityResult case 0 reads it
	 * to tell the guide apart from the ad screen, which share request code 0, and resets it.
	 */
	private int startupStep = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        boolean hasActionBar = CompatUtil.isActionBarSupported();
        if(!hasActionBar){
            // The window feature has to be requested before setContentView below, or Android
            // throws.
            getWindow().setUiOptions(0);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		setContentView(R.layout.activity_login);
		activityContext = this;
		instance = this;
		Analytics.init(getApplicationContext());
		Analytics.setDebugMode(false);
		// umeng pushAgent
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		isFromMain = getIntent().getBooleanExtra("isFromMain", false);
		app = (SportsApp) getApplication();

		app.setLoginActivity(this);

		exceptionHandler = app.getmExceptionHandler();

		accountInput = (EditText) findViewById(R.id.account_edit);
		passwordInput = (EditText) findViewById(R.id.password_edit);
		registerLink = (TextView) findViewById(R.id.goto_regist);
		registerLink.setText(Html.fromHtml("<u>"
				+ getResources().getString(R.string.login_register_new)
				+ "</u>"));
		registerLink.setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.regist_button).setOnClickListener(this);
		findViewById(R.id.sina_login).setOnClickListener(this);
		findViewById(R.id.qqw_login).setOnClickListener(this);
		findViewById(R.id.qq_login).setOnClickListener(this);
		findViewById(R.id.jd_login).setOnClickListener(this);
		findViewById(R.id.wechat_login).setOnClickListener(this);

		// Defaults to true, so the free-user link is shown unless the launching intent passes
		// false.
		isFirstTry = getIntent().getBooleanExtra("isfirst_try", true);
		if (isFirstTry) {
			freeUserLink = (TextView) findViewById(R.id.free_user);
			freeUserLink.setVisibility(View.VISIBLE);
			freeUserLink.setText(Html.fromHtml("<u>"
					+ getResources().getString(R.string.free_user) + "</u>"));
		}

		// 1 shows the separator line here and, after the first-start guide returns without a saved
		// account, the need-login alert.
		featureFlag = activityContext.getResources().getInteger(R.integer.boolean_login_notice);
		if (featureFlag == 1) {
			findViewById(R.id.separateLine).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.free_user).setOnClickListener(this);
		// 获取当前屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size is stored before onStart runs, so the dialogs built there and later get a
		// real width for their 80% minimum.
		SportsApp.ScreenWidth = dm.widthPixels;
		SportsApp.ScreenHeight = dm.heightPixels;
        if(hasActionBar){
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            CompatUtil.setCustomTitleEnabled(getActionBar(), true);
            CompatUtil.setSplitBarEnabled(getActionBar(), true);
        }

        int startFlag = getResources().getInteger(R.integer.boolean_yd);
		if (startFlag == 1) {
		    boolean isFirstStart = AppStartHelper.isFirstStart(LoginActivity.this);
		    int startType = getResources().getInteger(R.integer.startup_type_yd);
			// On first start, startup type 1 removes and then re-adds the desktop shortcut.
			// removeShortcut relies on activityContext, which is set a few lines above.
			if (isFirstStart) {
				if(startType == 1) {
					removeShortcut();
					createDesktopShortcut();
				}
				startupStep = 1;
				// Set before either sub-activity starts, so the onResume that follows this
				// onCreate does not redirect while the guide or ad is showing.
				isLaunchingSubActivity = true;
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.setClassName("com.valroto.exercise", "com.valroto.exercise.login.FirstLoginView");
				startActivityForResult(intent, 0);
			} else if(app.isOpenNetwork()) {
				isLaunchingSubActivity = true;
				Intent intent = new Intent("android.intent.action.MAIN");
				intent.setClassName("com.valroto.exercise", "com.valroto.exercise.login.AdShowActivity");
				startActivityForResult(intent, 0);
			}
			LoginSession sessionHelper = new LoginSession(this);
			sessionHelper.start();
	    }
		
		// Runs on every creation, whether or not the startup branch above was taken.
		AppStartHelper.saveChannel(this, ChannelUtil.getChannel(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static instance so it no longer refers to this destroyed activity.
		instance = null;
		app = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){  
	// Only the first back press, with repeat count 0, finishes the activity; the event is still
	// passed to super in every case.
	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
		finish();  
	} 
	return super.onKeyDown(keyCode, event);  
	}

	@Override
	protected void onStart() {
		// onStop nulls loadingDialog, so each return to the foreground rebuilds it here before
		// super.onStart.
		if (loadingDialog == null) {
			createLoadingDialog();
		}
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timeoutDialog != null && timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
		Analytics.onPageEnd("LoginActivity");
		Analytics.onPause(this);
		YDAgent.appAgent().onPageEnd("LoginActivity");
		YDAgent.appAgent().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageStart("LoginActivity");
		Analytics.onResume(this);
		YDAgent.appAgent().onPageStart("LoginActivity");
		YDAgent.appAgent().onResume(this);
		
		// Forwarding is checked in priority order: an openid in the current intent, then a pending
		// WeChat auth, then a saved account. With none of these the login screen stays.
		if (!isLaunchingSubActivity) {
			SharedPreferences userLoginInfo = getSharedPreferences(
					"user_login_info", Context.MODE_PRIVATE);
			String openId = getIntent().getStringExtra("openid");
			if (!TextUtils.isEmpty(openId)) {
				Intent intent = new Intent(LoginActivity.this, SportMain.class);
				intent.putExtra("openid", openId);
				intent.putExtra("accesstoken", getIntent()
						.getStringExtra("accesstoken"));
				intent.putExtra("accesstokenexpiretime", getIntent()
						.getStringExtra("accesstokenexpiretime"));
				startActivity(intent);
				// The step service is stopped and every tracked activity removed before finishing,
				// so the openid launch starts SportMain on a fresh stack.
				stopService(new Intent("com.valroto.exercise.pedometer.STEPSERVICE").setPackage(getPackageName()));
				app.removeAllActivity();
				finish();
			} else if (isWechatAuthPending){
				new AccessTokenTask(LoginActivity.this).execute();
			} else if (!"".equals(userLoginInfo.getString("account", ""))) {// 根据已保存的账号判断是否已经登录
				startActivity(new Intent(LoginActivity.this, SportMain.class));
				finish();
			}
		}
	}

	/**
	 * Cancelable with back but not by touching outside. The minimum width is 80% of the stored
	 * screen width, so 1080 px gives (int)(1080 * 0.8) = 864 px.
	 */
	final void createLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);

		TextView tv = (TextView) v.findViewById(R.id.loading_dialog_text);
		tv.setText(R.string.login_progress_message);

		v.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));

		loadingDialog.setContentView(v);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
	}
	Dialog timeoutDialog = null;
	/**
	 * Same layout and sizing as the loading dialog but with the profile timeout text; built by
	 * onLoginSuccess and dismissed in onPause.
	 */
	private void createTimeoutDialog() {
		timeoutDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);

		TextView tv = (TextView) v.findViewById(R.id.loading_dialog_text);
		tv.setText(R.string.profile_timeout_message);

		v.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));

		timeoutDialog.setContentView(v);
		timeoutDialog.setCancelable(true);
		timeoutDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Configures the shared OAuthClient with app info and redirect URL on every call, then starts
	 * authorization with a WeiboAuthListener bound to this activity.
	 */
	private void startWeiboLogin() {
        OAuthClient oauth_client = OAuthClient.getInstance();
        oauth_client.setAppInfo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        oauth_client.setRedirectUrl("https://api.weibo.com/oauth2/default.html");
        oauth_client.authorize(this, new WeiboAuthListener(this));
	}

	private void startTencentLogin() {
		Intent launchIntent = new Intent();
		launchIntent.setClass(activityContext, TencentAuthorizeActivity.class);
		// Request code 1 routes the result to handleAuthResult, and only when the result is
		// RESULT_OK.
		startActivityForResult(launchIntent, 1);
	}

	private void startJdLogin() {
		Intent intent = new Intent(this, JDAuthActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("JDOptionAppKey", OAuthConfig.JD_APP_KEY);
		bundle.putString("JDOptionAppSecret", OAuthConfig.JD_APP_SECRET);
		bundle.putString("JDOptionAppRedirectUri", OAuthConfig.JD_REDIRECT_URI);
		bundle.putInt("NavaigationColor", R.color.abs__holo_blue_dark);
		// The JD options travel as a nested bundle under the "JDAuth" extra; request code 1001
		// sends the result to handleWeiboResult.
		intent.putExtra("JDAuth", bundle);
		startActivityForResult(intent, 1001);
	}

    private void startWechatLogin() {
	    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if(!wxApi.isWXAppInstalled())
            Toast.makeText(getApplicationContext(), getString(R.string.wechat_not_installed), Toast.LENGTH_SHORT).show();
        else{
            // The flag is raised only when the WeChat app is installed, so the "not installed"
            // path leaves onResume's WeChat branch off.
            isWechatAuthPending = true;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
	}

	private void createDesktopShortcut() {
		Intent addShortCutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");

		// false asks the launcher not to add a second copy of the same shortcut.
		addShortCutIntent.putExtra("duplicate", false); // 是否可以重复添加

		// 名称
		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));

		// 图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.ic_launcher);
		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				iconRes);

		// 点击时的动作
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		sendBroadcast(addShortCutIntent);
	}

	public void clearSubActivityFlag() {
		isLaunchingSubActivity = false;
	}

	/**
	 * Static but depends on activityContext, so it must not run before an onCreate has set it.
	 */
	public static void removeShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        String title = "酷跑";
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(activityContext, activityContext.getClass());
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		activityContext.sendBroadcast(shortcut);
	}

	/**
	 * The OK button shows noticeContent and, like Cancel, routes to onClick: Cancel only closes
	 * the dialog, while OK closes it and starts QQ login when the network is available.
	 */
	public void showAlertDialog(final String noticeContent, final String updateContent) {
		alertDialog = new Dialog(this, R.style.BetterAlertDialog);
		View v = getLayoutInflater().inflate(R.layout.out_of_date_notice, null);
		Button button = (Button) v.findViewById(R.id.btn_ok);
		button.setText(noticeContent);
		button.setOnClickListener(this);
		v.findViewById(R.id.btn_cancel).setOnClickListener(this);
		TextView tv = (TextView) v.findViewById(R.id.loading_dialog_text);
		tv.setText(updateContent);
		v.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setContentView(v);
		alertDialog.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			// Account emptiness is checked before password, so a form with both empty reports only
			// the missing account.
			if (accountInput.getText().toString().equals("")) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.login_account_null_message),
						Toast.LENGTH_SHORT).show();
			} else if (passwordInput.getText().toString().equals("")) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.login_password_null_message),
						Toast.LENGTH_SHORT).show();
			} else {

				if (loadingDialog == null) {
					createLoadingDialog();
				}
				loadingDialog.show();
				/* 检测是否有可用网络,若有网络可用，则发出登录请求 */
				if (BitmapCache2.isNetworkAvailable(this)) {
					// The holder carries both inputs, the loading dialog and the fixed codes 17
					// and 18 to LoginRequestTask, which reports back through the shared handler.
					DialogInputHolder holder = new DialogInputHolder(accountInput, passwordInput, loadingDialog, 17, 18);
					
					new LoginRequestTask(this, holder, handler).execute();
				} else {
					loadingDialog.dismiss();
					// One Toast is kept and reused: the first offline tap creates it, and later
					// taps cancel the showing copy and show it again.
					if (toast != null) {
						toast.cancel();
					} else {
						toast = Toast.makeText(this, getResources()
								.getString(R.string.weibo_not_connected), Toast.LENGTH_SHORT);
					}
					toast.show();
				}
			}
			break;
		case R.id.regist_button:
			UserSyncHelper dirBak = new UserSyncHelper();
			// Registration is refused with a long toast when UserSyncHelper rejects the internal
			// and external registration paths.
			if(!dirBak.canRegister(normalRegistPath, normalRegistExternalPath)) {
				Toast.makeText(LoginActivity.this, R.string.has_not_pressed, Toast.LENGTH_LONG).show();
			} else {	
				Intent registerIntent = new Intent(LoginActivity.this,
						RegistActivity.class);
				startActivity(registerIntent);
			}
			break;
		// The underlined link labelled for registration opens ForgetPwdActivity.
		case R.id.goto_regist:
			startActivity(new Intent(LoginActivity.this,
					ForgetPwdActivity.class));
			break;
		case R.id.sina_login:
			if (BitmapCache2.isNetworkAvailable(this)) {
				startWeiboLogin();
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.weibo_not_connected),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.qq_login:
			if (BitmapCache2.isNetworkAvailable(this)) {
				startQqLogin();
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.weibo_not_connected),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.qqw_login:
			if (BitmapCache2.isNetworkAvailable(this)) {
				startTencentLogin();
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.weibo_not_connected),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.jd_login:
			if (BitmapCache2.isNetworkAvailable(this)) {
				startJdLogin();
			} else {
				Toast.makeText(this, getResources().getString(R.string.weibo_not_connected), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.wechat_login:
            //启动微信登录
            if (BitmapCache2.isNetworkAvailable(this)) {
                startWechatLogin();
            } else {
                Toast.makeText(this, getResources().getString(R.string.weibo_not_connected), Toast.LENGTH_SHORT).show();
            }
			break;
		// These two ids exist only in the alert from showAlertDialog, so alertDialog is set
		// whenever they are clicked.
		case R.id.btn_cancel:
			alertDialog.cancel();
			break;
		case R.id.btn_ok:
			alertDialog.cancel();
			if (BitmapCache2.isNetworkAvailable(this)) {
				startQqLogin();
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.weibo_not_connected),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.free_user:
			Analytics.onEvent(activityContext, "freeuser");
			YDAgent.appAgent().onEvent("LoginActivity", "freeuser");
			// Free-user mode marks LoginOption false and installs a placeholder profile with uid 0
			// and weight 65 before going to the main screen.
			app.LoginOption = false;
            UserDetail userDetail = new UserDetail();
			userDetail.setUid(0);
			userDetail.setWeight(65);
			app.setSportUser(userDetail);
			Intent intFreeUser = new Intent(LoginActivity.this,
					MainFragmentActivity.class);
			startActivity(intFreeUser);
			finish();
			break;
		}
	}

	public void startQqLogin() {
		// The app id is stored in the static qqAppId before a new Tencent instance is created for
		// each login attempt.
		qqAppId = OAuthConfig.QQ_APP_ID;
		tencentAuth = Tencent.createInstance(qqAppId, getApplicationContext());
		tencentAuth.login(this, "all", new QqLoginListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SharedPreferences.Editor edit;
		switch (requestCode) {
		case 0: {
			SharedPreferences userLoginInfo = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
			// Request code 0 is shared by the first-start guide and the ad screen; startupStep 1
			// marks the guide, and resetting it first means a later code 0 takes the ad path.
			if(startupStep == 1) {
				startupStep = 0;
				if(!"".equals(userLoginInfo.getString("account", ""))) {
					startActivity(new Intent(LoginActivity.this, SportMain.class));
					finish();
				} else {
					// Without a saved account this activity is not finished, so the splash screen
					// opens above it and the alert is shown on this screen.
					startActivity(new Intent(LoginActivity.this, SplashScreenActivity.class));
					if(featureFlag == 1) {
						showAlertDialog(getString(R.string.need_login),getString(R.string.need_login_message));
					}
				}
			} else {
                String openId = getIntent().getStringExtra("openid");
                if (!TextUtils.isEmpty(openId)) {
                    Intent intent = new Intent(LoginActivity.this, SportMain.class);
                    intent.putExtra("openid", openId);
                    intent.putExtra("accesstoken", getIntent()
                            .getStringExtra("accesstoken"));
                    intent.putExtra("accesstokenexpiretime", getIntent()
                            .getStringExtra("accesstokenexpiretime"));
                    // Here the step service is stopped before SportMain starts, and the activity
                    // stack is not cleared as it is in onResume.
                    stopService(new Intent(
                            "com.valroto.exercise.pedometer.STEPSERVICE").setPackage(getPackageName()));
                    startActivity(intent);
                    finish();
                } else if (!"".equals(userLoginInfo.getString("account", ""))) {
                        startActivity(new Intent(LoginActivity.this,
                                SportMain.class));
                        finish();
                } else {
                    startActivity(new Intent(LoginActivity.this, SplashScreenActivity.class));
                }
			}
			break;
		}

        case 1:
            // Only a RESULT_OK carries the auth extras; any other result is ignored.
            if (resultCode == RESULT_OK) {
                handleAuthResult(data);
            }
            break;

        case 11: // 微信登陆返回
            app.setLogin(true);
            edit = getSharedPreferences("user_login_info",
                    Context.MODE_PRIVATE).edit();
            // clear() wipes any earlier login before the WeChat account, type "weixin" and open id
            // are stored.
            edit.clear();
            edit.putString("account", wechatAccount);
            edit.putString("weibotype", "weixin");
            edit.putString("open_id", wechatOpenId);
            edit.commit();
            Toast.makeText(this, getResources().getString(R.string.wechat_login_success), Toast.LENGTH_SHORT).show();
            onLoginSuccess();
            isWechatAuthPending = false;
            break;
		case 10: // qq登陆返回
			// Unlike the other social cases, nothing is cleared first, so existing keys in
			// user_login_info survive. The token is also written with the current time in
			// milliseconds to a separate QZone preference file.
			edit = getSharedPreferences("user_login_info",
					Context.MODE_PRIVATE).edit();
			edit.putString(OAuthConfig.QZONE_OPENID_KEY,
					OAuthConfig.QZONE_TOKEN_CACHE);
			edit.putString("account", OAuthConfig.QZONE_OPEN_ID_CACHE);
			edit.putString("weibotype", "qqzone");
			edit.putString("access_token", OAuthConfig.QZONE_ACCESS_TOKEN_KEY);
			edit.putInt("login_way", 1);
			edit.commit();
			app.setLogin(true);
			edit = getSharedPreferences(OAuthConfig.QZONE_TOKEN_PREF,
					Context.MODE_PRIVATE).edit();
			edit.putString(OAuthConfig.QZONE_OPENID_KEY,
					OAuthConfig.QZONE_TOKEN_CACHE);
			edit.putString(OAuthConfig.QZONE_TOKEN_KEY, 
					OAuthConfig.QZONE_ACCESS_TOKEN_KEY);
			edit.putLong(OAuthConfig.QZONE_TIME_KEY,
					System.currentTimeMillis());
			edit.commit();
			onLoginSuccess();
			break;
		case 12: // sina微博微登陆返回
			app.setLogin(true);
			edit = getSharedPreferences("user_login_info",
					Context.MODE_PRIVATE).edit();
			// Clears and writes the Weibo account with type "xlwb"; the second edit then adds
			// login_way 1 beside the fresh keys in the same file.
			edit.clear();
			edit.putString("account", weiboAccount);
			edit.putString("weibotype", "xlwb");
			edit.putString("open_id", weiboOpenId);
			edit.commit();
			SharedPreferences preferences = getSharedPreferences(
					"user_login_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("login_way", 1);
			editor.commit();
			onLoginSuccess();
			break;
		case 13: // 腾讯微博登陆返回
			app.setLogin(true);
			edit = getSharedPreferences("user_login_info",
					Context.MODE_PRIVATE).edit();
			edit.clear();
			edit.putString("account", tencentWeiboAccount);
			edit.putString("weibotype", "txwb");
			// Stores weiboOpenId, the same field that case 12 uses, under type "txwb".
			edit.putString("open_id", weiboOpenId);
			edit.commit();
			SharedPreferences preferences1 = getSharedPreferences(
					"user_login_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = preferences1.edit();
			editor1.putInt("login_way", 1);
			editor1.commit();
			onLoginSuccess();
			break;
		// Only runs the shared post-login steps; no preferences are written here.
		case 14:
			onLoginSuccess();
			break;
			
		case 1001:
			if (data != null) {
				handleWeiboResult(data);
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_failure), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	private int featureFlag;
	String accessToken;
	String expiresIn;
	String openId;
	String openKey;
	/**
	 * dialogHandler refers to the same LoginHandler object, so messages sent through either name
	 * are handled by one instance.
	 */
	Handler handler = new LoginHandler(this);
	Handler dialogHandler = handler;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent lets the next onResume read the openid and token extras from
		// this new intent rather than the one that first started the activity.
		setIntent(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both dialogs are released on stop; loadingDialog is nulled so that onStart rebuilds it,
		// and any later show must check for null.
		if (null != pendingDialog) {
			pendingDialog.cancel();
			pendingDialog = null;
		}

		if (null != loadingDialog) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}
}
