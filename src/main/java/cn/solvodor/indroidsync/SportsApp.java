package cn.solvodor.indroidsync;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.ToastMessageHandler;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;

import app.image.ResourceImageWorker;

import app.model.UserDetail;
import app.model.WeatherInfo;
import app.state.WeatherData;
import dao.SportsDao;
import order.TrainCount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: holds the session (id, user, login and network state), the screen size, the
 * handlers that screens hand to each other, and the stack of open activities.
 */
public class SportsApp extends Application {
	private static SportsApp instance;
	public static Message eMsg;
	public static boolean mIsAdmin = false;
	public static int ScreenWidth;
	public static int ScreenHeight;

	private String sessionId;
	private UserDetail sportUser;
	private boolean login = false;
	/** false for a guest (free_user). */
	public boolean LoginOption = true;
	/** true once the session was made with the server (false when logged in offline). */
	public boolean LoginNet = false;
	public boolean mIsNetWork = false;
	public boolean isHomeKey = false;
	public boolean isStartY = false;
	/** 1 when the build talks to the watch over Bluetooth (integer BluetoothEnabled). */
	public int config;
	public NotificationManager mNotificationManager;
	/** 0 Baidu map, 1 Gaode (AMap). */
	public int mCurMapType = 0;
	public String curCity;

	private ToastMessageHandler mExceptionHandler;
	private Handler mHandler, fHandler, MainHandler, mYePaoHandler, mShopHandler, friendsHandler, findHandler,
			mofHandler, mBaseFragmentHandler, mSportsCircleMainhandler;
	private Activity loginActivity;
	private Activity sportMain;
	private SportsDao sportsDAO;
	private List itemCates;
	private Bitmap previewBitmap;
	private Activity slimDetails;
	private int forgetPwdTime;
	private TrainCount mCount;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		YDAgent.init(this);
		mExceptionHandler = new ToastMessageHandler();
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		config = getResources().getInteger(com.valroto.exercise.R.integer.BluetoothEnabled);
		isOpenNetwork();
	}

	public static SportsApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	public static int dip2px(float dpValue) {
		return (int) (dpValue * instance.getResources().getDisplayMetrics().density + 0.5f);
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/** The logged-in user; after a restart, the copy that setDataToLocal saved. */
	public UserDetail getSportUser() {
		if (sportUser == null) {
			File file = new File(getFilesDir(), "sport_user");
			if (file.exists()) {
				try (FileInputStream fis = new FileInputStream(file)) {
					sportUser = (UserDetail) new ObjectInputStream(fis).readObject();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return sportUser;
	}

	public void setSportUser(UserDetail sportUser) {
		this.sportUser = sportUser;
	}

	/** Saves the user and the session, so that a restarted process finds them. */
	public void setDataToLocal(UserDetail user) {
		if (user == null) {
			return;
		}
		try (FileOutputStream fos = new FileOutputStream(new File(getFilesDir(), "sport_user"));
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().putString("session_id", sessionId)
				.commit();
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	/** After a logout: the message-box service drops the session. */
	public void StartMessageTask() {
		sessionId = "";
		sendBroadcast(new Intent("com.valroto.sport.clearSession"));
	}

	public boolean isOpenNetwork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		mIsNetWork = info != null && info.isConnected();
		return mIsNetWork;
	}

	public boolean isAppOnForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo p : processes) {
			if (p.processName.equals(getPackageName())
					&& p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** A guest asked for what needs an account: offers the login screen. */
	public void TyrLoginAction(final Activity activity, String message, String title) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent().setClassName(activity, "com.valroto.exercise.login.LoginActivity");
						intent.putExtra("isFromMain", true);
						intent.putExtra("isfirst_try", false);
						activity.startActivity(intent);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/** Logged in without the server: logs in again through SportMain once there is a network. */
	public void NoNetLogin(Activity activity) {
		if (isOpenNetwork()) {
			activity.startActivity(new Intent().setClassName(activity, "com.valroto.exercise.login.SportMain"));
		} else {
			Toast.makeText(activity, com.valroto.exercise.R.string.network_exception, Toast.LENGTH_SHORT).show();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void removeAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/** An image worker that fetches pictures of the given size. */
	public ResourceImageWorker getImageWorker(Context context, int width, int height) {
		return new ImageLoaderBuilder(context, width, height).build();
	}

	public SportsDao getSportsDAO() {
		if (sportsDAO == null) {
			sportsDAO = new SportsDao(this);
		}
		return sportsDAO;
	}

	public ToastMessageHandler getmExceptionHandler() {
		return mExceptionHandler;
	}

	public Activity getLoginActivity() {
		return loginActivity;
	}

	public void setLoginActivity(Activity loginActivity) {
		this.loginActivity = loginActivity;
	}

	public Activity getSportMain() {
		return sportMain;
	}

	public void setSportMain(Activity sportMain) {
		this.sportMain = sportMain;
	}

	public List getItemCates() {
		return itemCates;
	}

	public void setPreviewBitmap(Bitmap previewBitmap) {
		this.previewBitmap = previewBitmap;
	}

	public void setSlimDetails(Activity slimDetails) {
		this.slimDetails = slimDetails;
	}

	/** The user's training totals, as the last sync or the plan page fetched them. */
	public void setmCount(TrainCount mCount) {
		this.mCount = mCount;
	}

	public void setForgetPwdTime(int forgetPwdTime) {
		this.forgetPwdTime = forgetPwdTime;
	}

	/** The seconds left before another verification code may be asked for. */
	public int getForgetPwdTime() {
		return forgetPwdTime;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler handler) {
		mHandler = handler;
	}

	public Handler getfHandler() {
		return fHandler;
	}

	public void setfHandler(Handler handler) {
		fHandler = handler;
	}

	public Handler getMainHandler() {
		return MainHandler;
	}

	public void setMainHandler(Handler handler) {
		MainHandler = handler;
	}

	public Handler getmYePaoHandler() {
		return mYePaoHandler;
	}

	public void setmYePaoHandler(Handler handler) {
		mYePaoHandler = handler;
	}

	public Handler getmShopHandler() {
		return mShopHandler;
	}

	public void setmShopHandler(Handler handler) {
		mShopHandler = handler;
	}

	public Handler getFriendsHandler() {
		return friendsHandler;
	}

	public void setFriendsHandler(Handler handler) {
		friendsHandler = handler;
	}

	public Handler getFindHandler() {
		return findHandler;
	}

	public void setFindHandler(Handler handler) {
		findHandler = handler;
	}

	public void setmofHandler(Handler handler) {
		mofHandler = handler;
	}

	public void setmBaseFragmentHandler(Handler handler) {
		mBaseFragmentHandler = handler;
	}

	public void setmSportsCircleMainhandler(Handler handler) {
		mSportsCircleMainhandler = handler;
	}

	/**
	 * Fetches the weather of the user's city (the "cityname" that the dashboard saved in the "sports"
	 * preferences, else curCity) in the background and hands it to the handler as message 20131212:
	 * a WeatherData, or null when the server gave none.
	 */
	public void getGaodeWeather(final Handler handler) {
		final String city = getSharedPreferences("sports", Context.MODE_PRIVATE).getString("cityname",
				curCity == null ? "" : curCity);
		new Thread() {
			public void run() {
				WeatherInfo info = null;
				try {
					info = ApiClient.getWeather("http://www.weather.com.cn/data/cityinfo/" + city + ".html");
				} catch (Exception e) {
					e.printStackTrace();
				}
				WeatherData data = info == null || info.weather == null ? null
						: new WeatherData(info.temp2, info.temp1, info.weather);
				handler.obtainMessage(20131212, data).sendToTarget();
			}
		}.start();
	}

	/** The offline-map download list's handler: city lists post their download requests to it. */
	public Handler getmofHandler() {
		return mofHandler;
	}

	/** The album of the year-end review's post, handed to the post being written. */
	private com.valroto.exercise.publish.FolderInfo mSendMsgDetail;

	public void setmSendMsgDetail(com.valroto.exercise.publish.FolderInfo folderInfo) {
		mSendMsgDetail = folderInfo;
	}
}
