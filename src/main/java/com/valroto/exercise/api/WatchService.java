/*
 * Long-running service that links the app to a paired watch through a sync module. onCreate sets
 * up the sync client, the application reference, the shared and per-user preferences, a
 * system-event receiver, a worker pool and a scheduler that runs SportsSyncTask. Command methods
 * build a SyncData with a "type" string and send it through syncClient. Other methods save sport
 * records to RecordDatabase, fetch private messages, or request weather for weatherHandler.
 * onCreate must run before any send method, because syncClient, app and the preferences are only
 * set there, and onDestroy sets syncClient back to null.
 */
package com.valroto.exercise.api;

import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.DefaultSyncManager;
import cn.solvodor.indroidsync.SportsApp;
import cn.solvodor.indroidsync.services.SyncData;
import cn.solvodor.indroidsync.services.SyncException;

import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.SportTaskDetail;

import database.RecordDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WatchService extends Service {
	/**
	 * Android returns null from getDefaultAdapter on a device without Bluetooth.
	 */
	BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	private int mode = 0;
	Boolean connected = Boolean.valueOf(true);
	SportsApp app;
	private StateListener stateListener;
	CustomSyncModule syncClient;
	SharedPreferences sportsPrefs;
	SharedPreferences userPrefs;
	private SearchCallback callback;
	ExecutorService executor;
	private ScheduledExecutorService scheduler;
	private SystemEventReceiver systemReceiver;
	private DefaultSyncManager syncManager;
	private XMLReader xmlReader;
	private int syncState;
	/**
	 * Zero means "not loaded yet"; loadSportDetail fills it from the signed-in user on first use.
	 */
	int userId = 0;
	SyncListener syncListener;
	public boolean running;
	Boolean synced;
	String cache = "";

	protected Handler weatherHandler = new StateHandler(this);

	PhoneStateListener phoneListener = new PhoneCallListener(this);
	String userName;
	int counter = 0;
	/**
	 * The same binder is returned to every client that binds.
	 */
	private final IBinder binder = new ServiceBinder(this);
	Handler replyHandler = new ReplyHandler(this);
	boolean autoSearch = true;
	CountListener countListener;

	/**
	 * Builds a non-cancelable dialog on the application context. Its window uses the system-alert
	 * type so a service can show it without an activity, and Android allows that type only with
	 * the system-alert-window permission. The button's DialogButtonListener gets both the dialog
	 * and the context, so it can close the dialog or act on the context.
	 */
	private void showAlertDialog(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		Dialog dialog = new Dialog(this.app, R.style.dialog);
		View view = inflater.inflate(R.layout.info_dialog2, null);
		((TextView) view.findViewById(R.id.dcdata)).setText(getResources()
				.getString(R.string.info_tip_hint2));
		((TextView) view.findViewById(R.id.alertTitle)).setText(getResources()
				.getString(R.string.info_tip_hint1));
		// Only the title, body and button stay visible in the shared dialog layout.
		view.findViewById(R.id.message).setVisibility(View.GONE);
		((Button) view.findViewById(R.id.dcclose)).setText(getResources()
				.getString(R.string.dlg_btn_know_more));
		view.findViewById(R.id.dcclose).setOnClickListener(
				new DialogButtonListener(this, dialog, context));
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		if (!dialog.isShowing()) {
			dialog.show();
			Log.i("PLog", "2");
		}
	}

	/**
	 * Copies one SportTaskDetail into a new RecordDatabase row. Each getter maps to a column,
	 * including getStatus to sport_swim_type and getAddress to sport_date, and sport_isupload is
	 * always written as 1. Any exception is printed and dropped, so a failed insert reports
	 * nothing to the caller. The finally block closes the database on both paths.
	 */
	void saveSportRecord(SportTaskDetail detail) {
		RecordDatabase recordDatabase = RecordDatabase.getInstance(this);
		try {
			ContentValues values = new ContentValues();
			values.put("uid",
					Integer.valueOf(detail.getUserId()));
			values.put("sport_type",
					Integer.valueOf(detail.getSportsType()));
			values.put("sport_swim_type",
					Integer.valueOf(detail.getStatus()));
			values.put("sport_device",
					Integer.valueOf(detail.getMonitoringEquipment()));
			values.put("sport_start_time",
					detail.getStartTime());
			values.put("sport_time",
					detail.getSportTime());
			values.put("sport_distance",
					Double.valueOf(detail.getSportDistance()));
			values.put("sport_speed",
					Double.valueOf(detail.getSportVelocity()));
			values.put("sport_calories",
					Integer.valueOf(detail.getCalorie()));
			values.put("sport_heart_rate",
					Double.valueOf(detail.getHeartRate()));
			values.put("sport_lat_lng",
					detail.getLatlng());
			values.put("sport_isupload", Integer.valueOf(1));
			values.put("sport_date",
					detail.getAddress());
			values.put("sport_taskid",
					Integer.valueOf(detail.getTaskId()));
			values.put("sport_step",
					Integer.valueOf(detail.getStepNum()));
			recordDatabase.insert(values, Boolean.valueOf(false));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			recordDatabase.close();
		}
	}

	String sportDate;
	String strTime;

	/**
	 * Stores the date and time on the service, then starts a TimeListSyncTask thread. The fields
	 * are written before Thread.start, so code running in that thread sees them. A second call
	 * before the first finishes overwrites both fields.
	 */
	void loadSportDetail(String sportDate, String strTime) {
		Log.e("WatchService", "wmh sportDate is " + sportDate);
		Log.e("WatchService", "wmh strTime is " + strTime);
		if (this.userId == 0)
			this.userId = SportsApp.getInstance().getSportUser().getUid();
		this.sportDate = sportDate;
		this.strTime = strTime;
		Log.e("WatchService", "wmh uid is " + this.userId);
		new Thread(new TimeListSyncTask(this)).start();
	}

	/**
	 * Builds the user JSON from the "sports" preferences, with defaults for missing values. With
	 * nothing stored, it holds set_time "" and personInfo with sex "woman", height 170 and weight
	 * 60. A JSONException is printed, and whatever was built so far is returned.
	 */
	final String buildUserInfo() {
		JSONObject userInfo = new JSONObject();
		JSONObject personInfo = new JSONObject();
		Log.i("iiiiuser", "isuser");
		try {
			personInfo.put("sex", this.sportsPrefs.getString("sex",
					"woman"));
			personInfo.put("height", this.sportsPrefs.getInt("height",
					170));
			personInfo.put("weight", this.sportsPrefs.getInt("weight",
					60));
			userInfo.put("set_time", this.sportsPrefs.getString("date",
					""));
			userInfo.put("personInfo", personInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return String.valueOf(userInfo);
	}

	/**
	 * The result is delivered to weatherHandler, a StateHandler bound to this service.
	 */
	protected void requestWeather() {
		SportsApp.getInstance().getGaodeWeather(this.weatherHandler);
	}

	/**
	 * Loads private messages for priUid with the app's session id, and keeps userName on the
	 * service. A non-empty list goes to replyHandler as what=10. A MessagePushThread starts in
	 * every case, even when the list is null after a failed call.
	 */
	public void fetchMessages(int priUid, String userName) {
		List msgList = null;
		this.userName = userName;
		Log.i("WatchService", "priuid=" + priUid + "uname=" + userName);
		try {
			msgList = ApiClient.getPrivateMessages(this.app.getSessionId(), priUid, 0);
			Log.i("WatchService", "msglist" + msgList.size());
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		if ((msgList != null) && (msgList.size() > 0)) {
			Log.d("WatchService", "latestMsgList size:" + msgList.size());
			Message message = Message.obtain(this.replyHandler, 10);
			message.obj = msgList;
			message.sendToTarget();
		}
		new MessagePushThread(this, msgList).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		// Only the sync-module branch below creates the client, and only when none exists yet, so
		// a second onCreate keeps the first one.
		new IntentFilter().setPriority(1000);
		if (this.syncClient == null)
			this.syncClient = new CustomSyncModule(this, this);
		this.syncManager = DefaultSyncManager.getDefault();
		this.syncState = this.syncManager.getState();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			this.xmlReader = factory.newSAXParser().getXMLReader();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		// The application is cached after the sync client is built, and the preferences below
		// depend on it.
		this.app = (SportsApp) getApplication();
		this.sportsPrefs = getSharedPreferences("sports", Context.MODE_PRIVATE);
		// The per-user file name is "sports" followed by the uid, so uid 42 reads the file
		// "sports42".
		this.userPrefs = getSharedPreferences("sports"
				+ this.app.getSportUser().getUid(), Context.MODE_PRIVATE);
		this.systemReceiver = new SystemEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
		filter.addAction("com.valroto.exercise.exits");
		// The receiver is registered here and unregistered in onDestroy; the two calls must stay
		// paired.
		registerReceiver(this.systemReceiver, filter);
		this.executor = Executors.newCachedThreadPool();
		this.scheduler = Executors.newScheduledThreadPool(1);
		// The first poll rate depends on whether the app is in the foreground: every 30 seconds in
		// the foreground, otherwise one minute after start and then every five minutes.
		// schedulePolling can replace it later.
		if (this.app.isAppOnForeground()) {
			this.scheduler.scheduleWithFixedDelay(
					new SportsSyncTask(this), 30L, 30L, TimeUnit.SECONDS);
		} else {
			this.scheduler.scheduleWithFixedDelay(
					new SportsSyncTask(this), 1L, 5L, TimeUnit.MINUTES);
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// shutdownNow interrupts worker tasks that are running, while the scheduler's shutdown
		// only cancels future periodic runs.
		if (this.executor != null)
			this.executor.shutdownNow();
		if (this.scheduler != null)
			this.scheduler.shutdown();
		unregisterReceiver(this.systemReceiver);
		((TelephonyManager) getSystemService("phone")).listen(
				this.phoneListener, PhoneStateListener.LISTEN_NONE);
		// Any command method called after this point finds no sync client.
		this.syncClient = null;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("SERVICE", "I have started");
		// The application is cached again, so it is set even if onStartCommand runs first.
		this.app = ((SportsApp) getApplication());
		((TelephonyManager) getSystemService("phone")).listen(
				this.phoneListener, 32);
		// 1 is START_STICKY, so the system recreates the service after killing it.
		return 1;
	}

	/**
	 * Replaces the polling schedule: it stops the old scheduler and its periodic task, then starts
	 * SportsSyncTask on a new single thread. Both delays are in seconds. It does nothing before
	 * onCreate has made a scheduler. For example, startPolling gives 1 and 30, and the exit
	 * broadcast gives 1 and 300.
	 */
	public void schedulePolling(long initialDelay, long delay) {
		if (this.scheduler != null) {
			this.scheduler.shutdown();
			this.scheduler = Executors.newScheduledThreadPool(1);
			this.scheduler.scheduleWithFixedDelay(
					new SportsSyncTask(this), initialDelay, delay,
					TimeUnit.SECONDS);
		}
	}

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	public void setSearchCallback(SearchCallback callback) {
		this.callback = callback;
	}

	public void setSyncListener(SyncListener syncListener) {
		this.syncListener = syncListener;
	}

	/**
	 * Sends "searchDevice" when start is true, otherwise "finishSearch". If the sync client has
	 * not been created, it only shows a toast. A send that returns false is reported to the search
	 * callback, so setSearchCallback must have been called first.
	 */
	public void sendSearchCommand(boolean start) {
		Log.i("userconnected", "send search here");
		SyncData searchData = new SyncData();

		if (start) {
			searchData.putString("type", "searchDevice");
		} else {
			searchData.putString("type", "finishSearch");
		}
		if (!this.syncClient.isCreated()) {
			Toast.makeText(this.app,
					"SyncService has not been started",
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (!this.syncClient.send(searchData))
					this.callback.onSearchStateChanged(false);
				Log.i("WatchService", "cModule" + searchData.toString());
			} catch (SyncException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the opposite of send's result, and true when send throws, because the flag starts
	 * true.
	 */
	public boolean deletePrivateMessage(String messageId) {
		SyncData sdata = new SyncData();
		sdata.putString("type", "deletepri");
		sdata.putString("delete", messageId);
		boolean flag = true;
		try {
			flag = this.syncClient.send(sdata);
			if (flag)
				flag = false;
			else
				flag = true;
		} catch (SyncException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Sends the JSON from buildUserInfo as type "user". When send returns false, the "isuser" flag
	 * in the shared preferences is set to true.
	 */
	public void sendUserInfo() {
		Log.i("userconnected", "send user here");
		String userInfo = buildUserInfo();
		SyncData userData = new SyncData();
		userData.putString("type", "user");
		userData.putString("user", userInfo);
		if (!this.syncClient.isCreated()) {
			Toast.makeText(this.app, "SyncService has not been started",
					Toast.LENGTH_SHORT).show();
		} else {
			try {
				if (!this.syncClient.send(userData)) {
					SharedPreferences.Editor editor = this.sportsPrefs.edit();
					editor.putBoolean("isuser", true);
					editor.commit();
				}
				Log.i("WatchService", "cModule user" + userData.toString());
			} catch (SyncException e) {
				e.printStackTrace();
			}
		}
	}

	public void setAutoSearch(boolean autoSearch) {
		this.autoSearch = autoSearch;
	}

	/**
	 * Sends "stopsearch" without first checking whether the sync client has been created.
	 */
	public void stopSearch() {
		SyncData stopData = new SyncData();
		try {
			stopData.putString("type", "stopsearch");
			this.syncClient.send(stopData);
		} catch (SyncException e) {
			e.printStackTrace();
		}
	}

	public void clearSyncListener() {
		this.syncListener = null;
	}

	/**
	 * Formats today's date in the device's default time zone: four-digit year, two-digit month and
	 * two-digit day, separated by dashes.
	 */
	public String getCurrentDate() {
		Date today = new Date();
		String str = new SimpleDateFormat("yyyy-MM-dd").format(today);
		Log.i("date", "date" + today);
		return str;
	}

	/**
	 * Polls one second from now, then every 30 seconds.
	 */
	public void startPolling() {
		schedulePolling(1L, 30L);
	}
}
