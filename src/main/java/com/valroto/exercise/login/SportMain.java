package com.valroto.exercise.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.ToastMessageHandler;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;

import app.model.UserDetail;

/**
 * Auto-login with the account saved in "user_login_info": LoginThread logs in (by password, or by
 * the saved third-party type and open id) and loads the user; then the main screen opens. A
 * refused login clears the saved account and goes back to the login screen; without the server the
 * main screen opens offline with the user saved last.
 */
public class SportMain extends Activity {
	public static String userName = "";
	public static boolean locatePending = false;
	public static boolean firstLocation = true;

	SportsApp sportsApp;
	Context context;
	SharedPreferences prefs;
	String loginType;
	String openId;
	String sex;
	View progressView;
	Dialog loadingDialog;
	ToastMessageHandler errorHandler;
	Handler handler = new MainLoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_main);
		context = this;
		sportsApp = (SportsApp) getApplication();
		sportsApp.setSportMain(this);
		errorHandler = sportsApp.getmExceptionHandler();
		progressView = findViewById(R.id.sport_main_progress);
		prefs = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		loginType = prefs.getString("weibotype", "");
		openId = prefs.getString("open_id", "");
		userName = prefs.getString("account", "");
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		((TextView) v.findViewById(R.id.loading_dialog_text)).setText(R.string.login_progress_message);
		loadingDialog.setContentView(v);
		loadingDialog.setCanceledOnTouchOutside(false);
		new LoginThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (sportsApp.getSportMain() == this) {
			sportsApp.setSportMain(null);
		}
	}

	/** Logs in with a third-party account; returns the server's status, -2 without a reply. */
	int loginByType(String type, String account, SportMain activity) {
		try {
			QueryResult result = ApiClient.login(type, account, activity.openId, 1);
			int status = result.getStatus();
			if ((status == 0 || status == 1 || status == -10) && result.getData() != null
					&& result.getData().length() > 7) {
				SportsApp.mIsAdmin = status == 1;
				sportsApp.setSessionId(result.getData().substring(7));
				sportsApp.setLogin(true);
			}
			return status;
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}

	/** A sign-in made here succeeded: the user is loaded, then the main screen opens. */
	void onLoginSuccess() {
		Message.obtain(handler, 9).sendToTarget();
	}

	/** The session is made: the message box service learns it. */
	void enterMainScreen() {
		sportsApp.LoginOption = true;
		sportsApp.LoginNet = true;
		Intent sessionIntent = new Intent("com.valroto.sport.getSession");
		sessionIntent.putExtra("session_id", sportsApp.getSessionId());
		sessionIntent.putExtra("is_admin", SportsApp.mIsAdmin);
		sendBroadcast(sessionIntent);
	}

	/** The profile screen after a first third-party login is done: load the user again. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10) {
			new LoadUserTask(this).execute();
		}
	}

	void backToLogin(boolean clearAccount) {
		if (clearAccount) {
			prefs.edit().remove("account").commit();
		}
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("isfirst_try", !clearAccount);
		startActivity(intent);
		finish();
	}

	/** No server: the main screen opens with the user saved last, or as a guest. */
	void enterOffline() {
		Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
		sportsApp.LoginNet = false;
		if (sportsApp.getSportUser() == null) {
			sportsApp.LoginOption = false;
			UserDetail guest = new UserDetail();
			guest.setUid(0);
			guest.setWeight(65);
			sportsApp.setSportUser(guest);
		}
		startActivity(new Intent(this, MainFragmentActivity.class));
		finish();
	}

	static class MainLoginHandler extends Handler {
		final SportMain activity;

		MainLoginHandler(SportMain activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				activity.progressView.setVisibility(View.VISIBLE);
				break;
			case 9:
				new LoadUserTask(activity).execute();
				new CoinsGiftTask2(activity).execute();
				break;
			case 4:
				Toast.makeText(activity, R.string.accountOrPwdError, Toast.LENGTH_SHORT).show();
				activity.backToLogin(true);
				break;
			case 103:
				Intent intent = new Intent().setClassName(activity,
						"com.valroto.exercise.newversion.act.PerfectMainActivity");
				intent.putExtra("comeFrom", "SportMain");
				intent.putExtra("weiboType", activity.loginType);
				intent.putExtra("weiboName", userName);
				activity.startActivityForResult(intent, 10);
				break;
			case 111:
			case 112:
				activity.enterOffline();
				break;
			}
		}
	}
}
