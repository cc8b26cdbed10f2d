/*
 * Records one sport session on an AMap map and saves and uploads it. A countdown leads to
 * startSport, which starts a one-second timer task, accelerometer step detection and, for some
 * sport types, a bound step service, while GPS fixes run from onCreate on and go through
 * handleLocation into trackPoints, distance and per-leg polylines. The helper classes in this
 * package (handlers, threads, listeners) read and write this class's package-private fields
 * directly, so those fields are the state they share. startSport must come before any
 * backupRecord, because it sets the userId key that backupRecord saves under and cuts. After the
 * stop dialog, uploadRecord saves the run and starts the upload thread; onTaskUploaded then asks
 * for coins, and onUploadFinished saves again, starts any media upload and closes the screen.
 */
package com.valroto.exercise.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.valroto.exercise.R;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.RequestThread;
import com.valroto.exercise.lockscreen.SliderRelativeLayout;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.IdGenerator;
import com.valroto.exercise.newversion.StepDataCallback;
import com.valroto.exercise.util.ChannelUtil;
import com.valroto.exercise.util.FormatUtil;
import com.valroto.exercise.util.PointUtil;
import com.norriro.agent.sdk.android.YDAgent;

import database.RecordDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

/**
 * Records a run on the AMap map: a countdown, then time, distance, speed, pace, calories and steps
 * from GPS fixes and the accelerometer, saved every minute. Stopping asks to finish, discard or go
 * on; a finished run that is long enough is uploaded with its coins and the photo or video taken
 * during it, and one too short is deleted.
 */
public class SportingMapActivityGaode extends Activity implements SensorEventListener, View.OnClickListener {
	/**
	 * Request codes for the camera app, matched again in onActivityResult.
	 */
	public static int REQUEST_CAPTURE_IMAGE = 1;
	public static int REQUEST_CAPTURE_VIDEO = 2;
	/**
	 * Static, so it holds the latest signal level from updateSatellites even across instances of
	 * this screen.
	 */
	public static int gpsLevel = 0;
	/** Fixes received since the screen opened. */
	static int locationCount = 0;
	/** What the lock screen's slider sends once it is slid open. */
	static final int unlockMessage = SportingMapActivity.STATE_RUNNING;

	/**
	 * The same object as this, set in onCreate.
	 */
	Activity context;
	SportsApp sportsApp;
	/**
	 * Fetched again on each backupRecord call.
	 */
	RecordDatabase database;
	int uid;
	/** The run's start time, "yyyy-MM-dd HH:mm:ss": its key in the record store. */
	String userId;
	/** The same start time as uploaded. */
	String sportDate;
	/** The run's mark code, its other key in the record store. */
	String recordCallback;
	/**
	 * prefs and sportPrefs both hold the "sports"+uid file; prefsEditor edits a different file,
	 * "sport_state_"+uid.
	 */
	SharedPreferences prefs;
	SharedPreferences sportPrefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * From "typeId", default 1; types 0, 1 and 3 get calories and the step service.
	 */
	int sportType;
	/** The sport's detail type (swim style, indoor or outdoor). */
	int sportState;
	/** Always 0: the server takes the user from the session. */
	int sportCategory = 0;
	int deviceId;
	/**
	 * Kilometres, summed in handleLocation from each leg's metres divided by 1000.
	 */
	double distance;
	/**
	 * km/h: the fix's own speed while running, replaced by the run's average in uploadRecord.
	 */
	double speed;
	double heartRate = 0.0;
	/**
	 * Set by showFigures from distance; stays 0 for sport types other than 0, 1 and 3.
	 */
	int calories;
	/**
	 * Steps from the accelerometer detector in onSensorChanged.
	 */
	int stepCount;
	/**
	 * Snapshots of stepCount and sportSeconds, taken when the run is uploaded.
	 */
	int stepNum;
	int recordLength;
	/**
	 * Seconds of the run, saved as sport_time and shown on the lock screen; pauseOrResume copies
	 * it into baseSeconds.
	 */
	int sportSeconds;
	/**
	 * Seconds already counted when the clock last (re)started: 0 in startSport, sportSeconds on
	 * resume.
	 */
	int baseSeconds;
	/** When the clock last (re)started, in milliseconds. */
	long startTime;

	/**
	 * False while paused, while the stop dialog is open and after stopRecording.
	 */
	boolean running = false;
	boolean paused = false;
	boolean stopped = false;
	boolean finishing = false;
	/**
	 * True from startSport until stopRecording; it gates track growth, the buttons and what the
	 * back key does.
	 */
	boolean recording = false;
	boolean resumeRequested = false;
	boolean uploadBlocked = false;
	boolean uploadError = false;
	/**
	 * Set once a media upload thread starts.
	 */
	boolean isMedia = false;
	/**
	 * Set by the lock button and cleared by onScreenUnlocked.
	 */
	boolean isOpen = false;
	/**
	 * While true, the back key is consumed and does nothing.
	 */
	boolean lockIsOpen = false;
	/**
	 * From the "lockScreen" pref; when set, startSport does not take the wake lock.
	 */
	boolean lockScreenEnabled = false;
	/**
	 * While true, each fix moves the camera to it; map touches can turn it off through
	 * suspendRefresh.
	 */
	private boolean following = true;

	/**
	 * Created in startSport; cancelled in stopRecording and onDestroy.
	 */
	Timer timer;
	Chronometer recordTimer;
	PowerManager.WakeLock wakeLock;
	Vibrator vibrator;
	SensorManager sensorManager;
	/**
	 * Step detector state: set by a dip below 8 m/s², cleared when a step is counted.
	 */
	private boolean lowG = false;
	private long lastStepTime;
	LocationManager locationManager;
	/**
	 * Replaced on each startGpsTracking call, after the old one is removed.
	 */
	SportingMapLocationListener locationListener;
	GpsStatus.Listener gpsListener = new SportingMapGpsListener(this);
	GnssStatus gnssStatus;
	/**
	 * The forwarder passes GNSS changes on to gpsListener and keeps the latest status in
	 * gnssStatus, which updateSatellites reads.
	 */
	GnssStatusForwarder gnssCallback = new GnssStatusForwarder(gpsListener, status -> gnssStatus = status);
	/**
	 * Backoff for lost signal: with locationInterval 10, the 11th level-0 update while recording
	 * restarts tracking, then it takes 21, then 41.
	 */
	int locationMissCount = 0;
	int locationInterval = 10;
	int weakSignalCount = 0;
	int gpsRecordCount = 0;
	LatLng currentLocation;
	LatLng lastLocation;
	/**
	 * Points in order; a (NO_VALUE, NO_VALUE) pair marks a pause break.
	 */
	List<LatLng> trackPoints = new ArrayList<LatLng>();

	private MapView mapView;
	AMap aMap;
	private PolylineOptions lineOptions;

	TextView timeText;
	TextView timeTextSecondary;
	TextView lockTimeText;
	TextView stepsText;
	private TextView distanceText;
	private TextView speedText;
	private TextView paceText;
	private TextView caloriesText;
	private Button pauseButton;
	ImageView gpsSignalView;
	View stepModeView;
	View lockView;
	SliderRelativeLayout lockScreen;

	Dialog dialog;
	Dialog progressDialog;
	Dialog uploadDialog;

	ImageView countdownImage;
	LinearLayout countdownLayout;
	Animation countdownAnimation;
	int countdownIndex;
	int[] countdownImages = { R.drawable.djs_go, R.drawable.djs_1, R.drawable.djs_2, R.drawable.djs_3, R.drawable.djs_4,
			R.drawable.djs_5, R.drawable.djs_6, R.drawable.djs_7, R.drawable.djs_8, R.drawable.djs_9, R.drawable.djs_10 };

	/**
	 * Channel id, read at the start of each run.
	 */
	long channelListener;
	/**
	 * Upload fields: the sport name and "save" set to "yes".
	 */
	Map uploadTask = new HashMap();
	Map params = new HashMap();
	SportLogger sportLogger;
	int coins;
	int bonusCoins;
	/**
	 * 1 to 3 coins (nextInt(3) gives 0 to 2, plus 1), set only for the first run of a day;
	 * otherwise 0.
	 */
	int randomCoins;
	/** Today as "yyyy-MM-dd": the day the random coins were last given. */
	String todayTime;
	/**
	 * Set to coins once the run is on the server.
	 */
	int targetCount;

	/**
	 * The server's id for the run; onTaskUploaded copies it to currentTaskId, which is saved as
	 * sport_taskid.
	 */
	int taskId;
	int currentTaskId;
	int uploadState = 0;
	/**
	 * 0 until the upload succeeds, then 1; saved as sport_isupload and required before media is
	 * uploaded.
	 */
	int saveStatus = 0;
	/**
	 * The first backupRecord inserts the run; later calls update that row.
	 */
	private boolean firstSave = true;
	/**
	 * The upload's answer and message id, held in nextWhat and nextObj while the coin requests
	 * run.
	 */
	QueryResult uploadResult;
	int uploadMessageWhat;
	int nextWhat;
	Object nextObj;

	/** The photo or video taken during the run, uploaded with it. */
	List<LatLng> mediaPoints = new ArrayList<LatLng>();
	List<LatLng> uploadPoints = new ArrayList<LatLng>();
	/**
	 * 1 for a photo, 3 for a video.
	 */
	int mediaTypeId;
	/**
	 * Path of the photo file, set before the camera opens and cleared if the capture fails or once
	 * its marker is added.
	 */
	String mediaFilePath;
	/**
	 * Set only in onActivityResult, for a video at least one second long.
	 */
	String videoFilePath;
	String videoFileName;
	int mediaDuration;
	int mediaWidth;
	int mediaHeight;
	int isBack;

	FirstStepService recordService;
	StepDataCallback serviceCallback = new MapProgressListener(this);
	private BoundServiceConnection serviceConnection = new BoundServiceConnection(this);
	/**
	 * True only if bindService succeeded, so onDestroy unbinds only a bound service.
	 */
	private boolean stepServiceBound = false;

	Handler countdownHandler = new CountdownHandler(this);
	Handler messageHandler = new GaodeMessageHandler(this);
	/**
	 * Clock ticks go to the same handler object as messageHandler.
	 */
	Handler timerHandler = messageHandler;
	Handler uploadHandler = new UploadResultHandler(this);
	/** Where the coin answer of an upload goes on: the upload results. */
	Handler mainHandler = uploadHandler;
	Handler lockScreenHandler = new ScreenLockHandler(this);
	private Handler resultHandler = new SportingMapResultHandler(this);
	private Handler coinsHandler = new CoinsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sporting_map_gaode);
		context = this;
		sportsApp = (SportsApp) getApplication();
		// Stays false until startSport; stopRecording and onDestroy reset it.
		sportsApp.isStartY = false;
		sportsApp.addActivity(this);
		uid = sportsApp.getSportUser().getUid();
		// "sports"+uid holds the lock-screen and coin-day settings; the sport choice comes from
		// the state file below.
		prefs = sportPrefs = getSharedPreferences("sports" + uid, MODE_PRIVATE);
		SharedPreferences state = getSharedPreferences("sport_state_" + uid, MODE_PRIVATE);
		prefsEditor = state.edit();
		sportType = state.getInt("typeId", 1);
		sportState = state.getInt("typeDetailId", 0);
		deviceId = state.getInt("deviceId", 0);

		mapView = (MapView) findViewById(R.id.bmapView);
		// AMap's MapView must get the activity's lifecycle calls; onResume, onPause,
		// onSaveInstanceState and onDestroy forward the rest.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setOnMapLoadedListener(new GaodeMapLoadedListener(this));
		aMap.setOnMarkerClickListener(new GaodeMarkerClickListener(this));
		aMap.setOnMapTouchListener(new GaodeMapTouchListener(this));
		lineOptions = new PolylineOptions().width(12).color(Color.argb(255, 242, 109, 27));

		initViews();
		progressDialog = createDialog(1, getString(R.string.loading_data));
		uploadDialog = createDialog(1, getString(R.string.common_submiting_record));
		// The loading dialog opens on top of the screen as soon as it is built.
		progressDialog.show();

		lockScreenEnabled = prefs.getBoolean("lockScreen", false);
		// A new screen starts with the lock screen marked closed.
		prefs.edit().putBoolean("lockisopen", false).commit();
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// GPS starts before the countdown, so the map can follow the user and startSport can seed
		// the track from currentLocation.
		startGpsTracking();

		String typeName = getString(FormatUtil.getSportNameResId(sportType, sportState));
		((TextView) findViewById(R.id.sport_topTitle)).setText(typeName);
		uploadTask.put("type", typeName);
		uploadTask.put("save", "yes");
		todayTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// the first run of a day earns a few random coins on top of those of its distance
		if (!todayTime.equals(sportPrefs.getString("Coins_todayTime", ""))) {
			// randomCoins drives the extra coin request in onTaskUploaded; bonusCoins keeps the
			// same number.
			randomCoins = bonusCoins = 1 + new Random().nextInt(3);
		}

		// Countdown length from "save_djs", default 3; at 0 or less the handler gets message 2 at
		// once and the countdown thread is skipped.
		countdownIndex = getSharedPreferences("save_djs", MODE_PRIVATE).getInt("djs_time", 3);
		if (countdownIndex > 0) {
			new Thread(new SendMessageRunnable(this)).start();
		} else {
			countdownHandler.sendEmptyMessage(2);
		}
	}

	private void initViews() {
		timeText = (TextView) findViewById(R.id.chronometerId);
		timeTextSecondary = (TextView) findViewById(R.id.time_txt);
		lockTimeText = (TextView) findViewById(R.id.lock_time_txt);
		stepsText = (TextView) findViewById(R.id.textview_stepnum);
		distanceText = (TextView) findViewById(R.id.time_disValue);
		paceText = (TextView) findViewById(R.id.sporting_sport_peiPace);
		speedText = (TextView) findViewById(R.id.sporting_sport_pingjunSpeed);
		caloriesText = (TextView) findViewById(R.id.sporting_sportxiaohao);
		gpsSignalView = (ImageView) findViewById(R.id.imageview_gps);
		stepModeView = findViewById(R.id.imageview_jibu);
		lockView = findViewById(R.id.lockscreen);
		lockScreen = (SliderRelativeLayout) findViewById(R.id.slider_layout);
		countdownImage = (ImageView) findViewById(R.id.djs_image);
		countdownLayout = (LinearLayout) findViewById(R.id.djs_layout);
		countdownAnimation = AnimationUtils.loadAnimation(this, R.anim.animate);
		pauseButton = (Button) findViewById(R.id.pauseBtn);
		pauseButton.setOnClickListener(this);
		findViewById(R.id.stopBtn).setOnClickListener(this);
		findViewById(R.id.suodingBtn).setOnClickListener(this);
		findViewById(R.id.cameraBtn).setOnClickListener(this);
		findViewById(R.id.videoBtn).setOnClickListener(this);
	}

	/** A loading dialog (id 1, returned unshown) or the stop dialog (id 2, shown and kept in dialog). */
	Dialog createDialog(int id, String message) {
		// Id 1 builds a loading dialog that the back key cannot cancel; any other id builds the
		// stop dialog.
		if (id == 1) {
			Dialog loading = new Dialog(this, R.style.sports_dialog);
			View view = getLayoutInflater().inflate(R.layout.sports_progressdialog, null);
			((TextView) view.findViewById(R.id.message)).setText(message);
			view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loading.setContentView(view);
			loading.setCancelable(false);
			loading.setOnKeyListener(new BackKeyListener(this));
			return loading;
		}
		// Any id other than 1 lands here; its three buttons are wired to the finish, give-up and
		// resume listeners.
		dialog = new Dialog(this, R.style.sports_dialog);
		View view = getLayoutInflater().inflate(R.layout.sport_dialog_for_newtask, null);
		((TextView) view.findViewById(R.id.message)).setText(message);
		view.findViewById(R.id.bt_ok).setOnClickListener(new FinishRecordClickListener(this));
		view.findViewById(R.id.bt_giveup).setOnClickListener(new CancelRecordClickListener(this));
		view.findViewById(R.id.bt_cancel).setOnClickListener(new ResumeClickListener(this));
		dialog.setOnKeyListener(new BackKeyResumeListener2(this));
		view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.9));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}

	/** Starts the clock, the step counting and the minute saves once the countdown is over. */
	final void startSport() {
		channelListener = ChannelUtil.getChannelId();
		// Both hold the same start time; backupRecord takes userId as the row key and its first
		// ten characters, "yyyy-MM-dd", as sport_date.
		userId = sportDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// The uid's digits followed by a generated id, so another run with the same start time
		// still gets its own code.
		recordCallback = String.valueOf(uid) + IdGenerator.generateId();
		startTime = System.currentTimeMillis();
		baseSeconds = 0;
		running = true;
		recording = true;
		// If a fix came in during the countdown, the track starts there; otherwise handleLocation
		// adds the start on the first fix.
		if (currentLocation != null) {
			addStart(currentLocation);
		}
		sportsApp.isStartY = true;
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			// Step events arrive at UI rate and go to onSensorChanged.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
		// The same sport types that count calories in showFigures.
		if (sportType == 0 || sportType == 1 || sportType == 3) {
			stepServiceBound = bindService(new Intent(this, FirstStepService.class), serviceConnection, BIND_AUTO_CREATE);
		}
		// With the lock screen on, the screen may dim and lock; otherwise the dim wake lock keeps
		// it awake.
		if (!lockScreenEnabled && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		timer = new Timer();
		// The first tick comes after one second, then one each second.
		timer.schedule(new RecordTimerTask(this), 1000, 1000);
	}

	final void startGpsTracking() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// A restart from updateSatellites drops the old listener first, so fixes are not delivered
		// twice.
		if (locationListener != null) {
			locationManager.removeUpdates(locationListener);
		}
		locationListener = new SportingMapLocationListener(this);
		locationManager.registerGnssStatusCallback(gnssCallback);
		// GPS fixes at most once a second, with no minimum distance between them.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener);
	}

	/** A GPS fix: the map follows it, and while recording it extends the track and the distance. */
	static void handleLocation(SportingMapActivityGaode activity, Location location) {
		if (location == null || activity.aMap == null) {
			return;
		}
		// Counts every fix, whether or not a run is being recorded.
		locationCount++;
		LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
		activity.lastLocation = activity.currentLocation;
		activity.currentLocation = point;
		if (activity.following) {
			activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 18.0f));
		}
		// When not recording or paused, the camera still follows but the track, distance and speed
		// do not change.
		if (!activity.recording || activity.paused) {
			return;
		}
		List<LatLng> track = activity.trackPoints;
		LatLng last = track.isEmpty() ? null : track.get(track.size() - 1);
		// The first recorded point only gets the start marker; no distance is added yet.
		if (last == null) {
			activity.addStart(point);
			return;
		} else if (last.latitude != PointUtil.NO_VALUE) {
			float[] meters = new float[1];
			Location.distanceBetween(last.latitude, last.longitude, point.latitude, point.longitude, meters);
			// Example: a leg of 250 m adds 0.25 km.
			activity.distance += meters[0] / 1000.0;
			List<LatLng> leg = new ArrayList<LatLng>();
			leg.add(last);
			leg.add(point);
			// Each leg is drawn as its own two-point line.
			activity.aMap.addPolyline(new PolylineOptions().width(12).color(Color.argb(255, 242, 109, 27)).addAll(leg));
		}
		track.add(point);
		// Metres per second to km/h: 2.5 m/s gives 9 km/h.
		activity.speed = location.getSpeed() * 3.6;
		activity.showFigures();
	}

	/** The run starts here: the first point of its track, with the start marker. */
	private void addStart(LatLng point) {
		trackPoints.add(point);
		aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.map_start))).position(point));
	}

	/** Distance (km), speed (km/h), pace (per km) and calories of the run so far. */
	private void showFigures() {
		// For example, 2.1 km gives 21000 / 7 = 3000.
		calories = (sportType == 0 || sportType == 1 || sportType == 3) ? (int) (distance * 10000 / 7) : 0;
		distanceText.setText(FormatUtil.formatValue(distance));
		speedText.setText(FormatUtil.formatSpeed(speed) + "km/h");
		// Seconds per kilometre: at 10 km/h, 3600 / 10 = 360 s, shown as 6'0"/km.
		double pace = speed == 0 ? 0 : 3600 / speed;
		paceText.setText((int) (pace / 60) + "'" + (int) (pace % 60) + "\"/km");
		caloriesText.setText(calories + "Cal");
	}

	/** The satellites changed: their level, and a lost signal restarts the tracking with a voice note. */
	final void updateSatellites() {
		int level = GnssStatusForwarder.gpsLevel(gnssStatus);
		// Short-circuiting means the miss count grows only while recording at level 0; each
		// restart doubles the gap before the next one.
		if (recording && level == 0 && ++locationMissCount > locationInterval) {
			locationMissCount = 0;
			locationInterval *= 2;
			// The restart runs on its own thread.
			new Thread(new StartTrackingRunnable(this)).start();
		}
		gpsLevel = level;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || paused) {
			return;
		}
		// Size of the acceleration vector, gravity included, which is about 9.8 m/s² at rest.
		float magnitude = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1]
				+ event.values[2] * event.values[2]);
		// a step is a dip below 8 m/s² then a peak above 9.8 m/s², at most five a second
		if (magnitude < 8.0f) {
			lowG = true;
		} else if (magnitude > 9.8f && lowG && System.currentTimeMillis() - lastStepTime > 200) {
			stepCount++;
			lastStepTime = System.currentTimeMillis();
			lowG = false;
			stepsText.setText(stepCount + "步数");
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Saves the run to the record store: the first save inserts it, later ones update it. */
	final void backupRecord(boolean force) {
		database = RecordDatabase.getInstance(getApplicationContext());
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("taskId", 0);
		values.put("sport_type", sportType);
		values.put("sport_swim_type", sportState);
		values.put("sport_device", deviceId);
		values.put("sport_start_time", userId);
		values.put("sport_time", sportSeconds);
		values.put("sport_step", stepCount);
		values.put("sport_distance", distance);
		values.put("sport_calories", calories);
		// Average km/h over the whole run: 3 km in 1200 s gives 9 km/h.
		values.put("sport_speed", sportSeconds == 0 ? 0 : distance * 3600.0 / sportSeconds);
		values.put("sport_heart_rate", heartRate);
		values.put("sport_isupload", saveStatus);
		values.put("sport_date", userId.substring(0, 10));
		values.put("sport_taskid", currentTaskId);
		// The track is stored in Baidu LatLng form with the same coordinates; toBaidu converts
		// nothing.
		values.put("sport_lat_lng", PointUtil.toPointString(toBaidu(trackPoints)));
		values.put("sport_map_type", sportsApp.mCurMapType);
		values.put("sport_markcode", recordCallback);
		if (firstSave) {
			// The force flag is passed on to the store as given.
			database.insert(values, force);
			firstSave = false;
		} else {
			// The update finds the row by uid, start time and mark code.
			database.update(values, uid, userId, force, recordCallback);
		}
	}

	private static List<com.baidu.mapapi.model.LatLng> toBaidu(List<LatLng> points) {
		List<com.baidu.mapapi.model.LatLng> list = new ArrayList<com.baidu.mapapi.model.LatLng>();
		for (LatLng point : points) {
			list.add(new com.baidu.mapapi.model.LatLng(point.latitude, point.longitude));
		}
		return list;
	}

	/** Runs saved on this device, those not yet uploaded when pending is set. */
	final int getRecordCount(boolean pending) {
		RecordDatabase records = RecordDatabase.getInstance(getApplicationContext());
		List<?> list = pending ? records.getRecordsToUpload(uid) : records.queryRecords(uid, todayTime);
		// A null list from the store counts as 0.
		return list == null ? 0 : list.size();
	}

	/** Stops the run and sends it: the record is saved first, so a failed upload keeps it here. */
	final void uploadRecord() {
		recordLength = sportSeconds;
		stepNum = stepCount;
		// The average speed replaces the speed of the last fix before the saved values are read.
		speed = recordLength == 0 ? 0 : distance * 3600.0 / recordLength;
		// The clock stops first, so the saved record holds the final figures, with sport_isupload
		// still 0.
		stopRecording();
		backupRecord(true);
		new UploadSportTaskThread(this).start();
	}

	/** Offline or signed out: the run stays saved on this device, to be uploaded later. */
	final void handleUploadFailure() {
		stopRecording();
		backupRecord(true);
		finish();
	}

	private void stopRecording() {
		if (timer != null) {
			timer.cancel();
		}
		running = false;
		recording = false;
		stopped = true;
		// Clears the app-wide in-progress flag.
		sportsApp.isStartY = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/** On the upload thread: the run is on the server; its coins are asked for, then the result shown. */
	final void onTaskUploaded() {
		// From here on, backupRecord saves the run as uploaded.
		saveStatus = 1;
		currentTaskId = taskId;
		// The upload's answer is kept so it can be passed on once the coin requests answer.
		nextWhat = uploadMessageWhat;
		nextObj = uploadResult;
		targetCount = coins;
		new RequestThread(coins, 3, resultHandler, sportType).start();
		if (randomCoins > 0) {
			// The extra coin request goes out only for the first run of a day.
			new RequestThread(randomCoins, 2, coinsHandler, -1).start();
		}
	}

	/** The upload has answered: the run is saved with its state, its media follow, and the screen closes. */
	final void onUploadFinished() {
		if (uploadDialog != null && uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
		// Saved again, now with the upload state and the server's task id.
		backupRecord(true);
		// A photo takes priority: when both a photo and a video exist, only the photo's upload
		// starts.
		if (saveStatus == 1 && mediaFilePath != null) {
			isMedia = true;
			new UploadMediaFileThread(this).start();
		} else if (saveStatus == 1 && videoFilePath != null) {
			isMedia = true;
			new UploadMediaInfoThread(this).start();
		}
		// The screen closes at once; the media thread keeps running after it.
		finish();
	}

	/** The media at these points are on the server: they get their markers, unless the screen and its map are gone. */
	final void markMediaUploaded(List<LatLng> points, int type) {
		// Each media type gets its own marker drawable, picked by the type code.
		int icon = type == 3 ? 2130837643 : type == 2 ? 2130837644 : 2130837642;
		for (LatLng point : points) {
			// aMap is null after onDestroy, so no markers are added then.
			if (aMap != null) {
				aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
						BitmapFactory.decodeResource(getResources(), icon))).position(point));
			}
		}
		// The uploaded media's path is cleared, so a later upload does not send it again.
		if (type == 3) {
			videoFilePath = null;
		} else {
			mediaFilePath = null;
		}
	}

	/** The sport was stopped from outside this screen: what was recorded is kept, and the screen closes. */
	final void showSportStopped() {
		// The run is saved only if it was still recording; the screen closes either way.
		if (recording) {
			stopRecording();
			backupRecord(true);
		}
		finish();
	}

	final void deleteCurrentTask() {
		new DeleteTaskThread(this).start();
	}

	final void suspendRefresh() {
		following = false;
	}

	final void resumeRefresh() {
		// Jumps straight back to the user's position rather than waiting for the next fix.
		following = true;
		if (currentLocation != null && aMap != null) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18.0f));
		}
	}

	final void updateLockScreen() {
		if (lockTimeText != null) {
			lockTimeText.setText(FormatUtil.formatTime(sportSeconds));
		}
	}

	final void onScreenUnlocked() {
		isOpen = false;
	}

	private void pauseOrResume() {
		if (paused) {
			sportLogger = new SportLogger(getApplicationContext(), "female", "continue", null);
			// The clock restarts from the seconds counted so far.
			startTime = System.currentTimeMillis();
			baseSeconds = sportSeconds;
			paused = false;
			running = true;
			pauseButton.setText(R.string.sport_pause);
		} else {
			sportLogger = new SportLogger(getApplicationContext(), "female", "pause", null);
			paused = true;
			running = false;
			pauseButton.setText(R.string.sport_resume);
			// the track breaks here, so the way back to where it resumes is not counted
			if (!trackPoints.isEmpty()) {
				// Only added when the track has points, so a pause before the first fix adds no
				// marker.
				trackPoints.add(new LatLng(PointUtil.NO_VALUE, PointUtil.NO_VALUE));
			}
		}
		sportLogger.start();
	}

	/** The stop dialog: the clock halts until it is answered. */
	private void showStopDialog() {
		running = false;
		// The wake lock is let go while the dialog waits for an answer.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		createDialog(2, getString(R.string.sport_end_confirm));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pauseBtn:
			// Pausing does nothing until the run has started.
			if (recording) {
				pauseOrResume();
			}
			break;
		case R.id.stopBtn:
			if (recording) {
				showStopDialog();
			} else {
				Toast.makeText(context, getString(R.string.sport_not_started), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.suodingBtn:
			isOpen = true;
			// Message 2 on messageHandler opens the lock screen.
			messageHandler.sendEmptyMessage(2);
			break;
		case R.id.cameraBtn:
		case R.id.videoBtn:
			if (!sportsApp.LoginOption) {
				sportsApp.TyrLoginAction(this, getString(R.string.login_prompt_message),
						getString(R.string.login_prompt_title));
			} else if (!recording) {
				Toast.makeText(context, getString(R.string.sport_not_started), Toast.LENGTH_SHORT).show();
			} else if (currentLocation == null) {
				Toast.makeText(context, getString(R.string.sport_track_too_short), Toast.LENGTH_SHORT).show();
			} else {
				// 1 for a photo, 3 for a video, the codes openMediaCapture and markMediaUploaded
				// use.
				openMediaCapture(v.getId() == R.id.cameraBtn ? 1 : 3);
			}
			break;
		}
	}

	/** A photo (1) or a video (3) of this point of the run, by the camera app. */
	private void openMediaCapture(int type) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(context, getString(R.string.sdcard_not_mounted), Toast.LENGTH_LONG).show();
			return;
		}
		mediaTypeId = type;
		// The media is placed at the one point where it was taken.
		mediaPoints = new ArrayList<LatLng>();
		mediaPoints.add(currentLocation);
		try {
			if (type == 1) {
				File parent = new File(Environment.getExternalStorageDirectory() + "/myimage/");
				parent.mkdirs();
				File photo = new File(parent, System.currentTimeMillis() + ".jpg");
				// The photo's path is known before the camera opens; onActivityResult clears it if
				// the capture is not OK.
				mediaFilePath = photo.getPath();
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
						.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo)), REQUEST_CAPTURE_IMAGE);
			} else {
				// Video is limited to 30 seconds; its path comes back through onActivityResult.
				startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
						.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30), REQUEST_CAPTURE_VIDEO);
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, getString(R.string.camera_not_found), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode != RESULT_OK) {
			mediaFilePath = null;
		} else if (requestCode == REQUEST_CAPTURE_VIDEO && resultCode == RESULT_OK && data != null) {
			// The returned content URI is looked up for the file path and display name.
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(path);
					player.prepare();
					// A clip under one second is rejected, and videoFilePath keeps its earlier
					// value.
					if (player.getDuration() < 1000) {
						Toast.makeText(context, getString(R.string.video_too_short), Toast.LENGTH_SHORT).show();
					} else {
						videoFilePath = path;
						videoFileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
						mediaDuration = player.getDuration();
						mediaWidth = player.getVideoWidth();
						mediaHeight = player.getVideoHeight();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The player and cursor are released whether or not the video could be read.
					player.release();
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// the lock screen swallows the back key; a run asks before it ends
			if (!lockIsOpen) {
				if (recording) {
					showStopDialog();
				} else {
					finish();
				}
			}
			// The back key is always consumed, so the system never closes the screen by itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		Analytics.startPage("SportingMapActivityGaode");
		YDAgent.appAgent().onPageStart("SportingMapActivityGaode");
	}

	@Override
	protected void onPause() {
		// The map view is paused before super.onPause, the reverse of the order in onResume.
		mapView.onPause();
		Analytics.endPage("SportingMapActivityGaode");
		YDAgent.appAgent().onPageEnd("SportingMapActivityGaode");
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		if (locationManager != null) {
			// Both the fix listener and the GNSS callback are removed.
			locationManager.removeUpdates(locationListener);
			locationManager.unregisterGnssStatusCallback(gnssCallback);
		}
		sensorManager.unregisterListener(this);
		if (stepServiceBound) {
			unbindService(serviceConnection);
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		// Pending messages are dropped, so none of them touch the screen after it is destroyed.
		countdownHandler.removeCallbacksAndMessages(null);
		messageHandler.removeCallbacksAndMessages(null);
		sportsApp.isStartY = false;
		sportsApp.removeActivity(this);
		mapView.onDestroy();
		// With aMap null, later fixes and media markers skip the map.
		aMap = null;
		super.onDestroy();
	}
}
