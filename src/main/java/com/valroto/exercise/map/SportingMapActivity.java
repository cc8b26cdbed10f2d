/*
 * Records one workout on a Baidu map: it draws the route, shows live distance, calories, speed and
 * pace (plus altitude and pressure for sport type 3), and writes the session to RecordDatabase.
 * onCreate sets up the map, both location sources, the dialogs, the views and per-user state, and
 * on a device with an accelerometer it starts the sport at once. Location fixes enter through
 * addTrackPoint and updateLocationInfo, and accelerometer samples enter through onSensorChanged.
 * startSport, pauseSport, resumeSport and the end dialog switch the shared flags running, isPaused
 * and sportStarted together with the wake lock, the sensor listener, the alarm and the pending
 * handler message 2. distance, sportSeconds, pathPoints and segmentPoints are the state that
 * update_and_save reads.
 */
package com.valroto.exercise.map;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.BitmapDownloader;
import com.valroto.exercise.CompatUtil;
import com.valroto.exercise.R;
import com.valroto.exercise.SportServices;
import com.valroto.exercise.UploadActivity;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.login.LocationSettings;
import com.valroto.exercise.lockscreen.SliderRelativeLayout;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.IdGenerator;
import com.valroto.exercise.newversion.StepDataCallback;
import com.valroto.exercise.pedometer.AlarmScheduler;
import com.valroto.exercise.pedometer.DistanceCalorie10;
import com.valroto.exercise.pedometer.DistanceCalorie20;
import com.valroto.exercise.pedometer.DistanceCalorie3;
import com.valroto.exercise.pedometer.DistanceCalorie5;
import com.valroto.exercise.pedometer.DistanceCalorie9;
import com.valroto.exercise.pedometer.ExpenditureCalorie;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;
import com.valroto.exercise.pedometer.MetCalorie;
import com.valroto.exercise.pedometer.PaceCalorie;
import com.valroto.exercise.pedometer.PedometerPrefs;
import com.valroto.exercise.pedometer.SpeedCalorie;
import com.valroto.exercise.util.FormatUtil;
import com.valroto.exercise.util.PointUtil;
import com.umeng.message.PushAgent;
import com.norriro.agent.sdk.android.YDAgent;

import app.image.ResourceImageWorker;

import database.RecordDatabase;

import com.valroto.exercise.util.ChannelUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * The activity is its own listener for the action bar tabs, the accelerometer and every button, so
 * all three kinds of callback change the same fields on the main thread.
 */
public class SportingMapActivity extends Activity implements ActionBar.TabListener, SensorEventListener,
		View.OnClickListener {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares each result
	 * against these same values.
	 */
	public static int REQUEST_CAPTURE_IMAGE = 1;// 拍照
	public static int REQUEST_CAPTURE_VIDEO = 2;// 录像
	public static int REQUEST_UPLOAD = 3;
	public static int REQUEST_LOCK_SCREEN = 4;
	public static int sportMode = 1;
	/**
	 * Static, so the value outlives a single activity; updateGpsLevel writes it, and the start
	 * checks in onCreate, onClick and onTabSelected read it.
	 */
	public static int gpsLevel = 0;

	TextView timeText;
	TextView titleText;
	private LinearLayout bottomLayout;
	private ImageButton typeButton;
	private ImageButton cameraButton;
	private ImageButton videoButton;
	private ImageButton voiceButton;
	private Button resumeButton;
	private Button pauseButton;
	private Button stopButton;
	Timer timer;
	private RelativeLayout panelLayout;
	private ImageButton panelToggleButton;

	private TextView distanceTextView;
	private TextView caloriesTextView;
	private TextView speedTextView;
	private TextView paceTextView;
	private TextView altitudeTextView;
	private TextView pressureTextView;

	ImageView imageView1;
	ImageView imageView2;

	/**
	 * Editor for the per-user "sport_state_" file; the media buttons use it to commit the chosen
	 * mediaTypeID.
	 */
	private SharedPreferences.Editor stateEditor;
	RecordDatabase dbHelper;
	MarkerOptions startMarkerOptions;
	private MarkerOptions endMarkerOptions;
	private SharedPreferences stateSharedPrefs;
	private SharedPreferences sportSharedPrefs;
	SportsApp sportsApp;
	Dialog exitDialog;
	SharedPreferences lockScreenPrefs;
	RelativeLayout resumeLayout;
	/**
	 * Holds the sport type name and "save"; onDestroy clears it and sets it to null.
	 */
	Map uploadParams;
	/**
	 * A screen-dim wake lock, created unheld in onCreate. Every acquire and release site first
	 * checks that lockScreenEnabled is false and looks at isHeld, so the reference-counted lock is
	 * never taken twice.
	 */
	PowerManager.WakeLock wakeLock;

	/**
	 * Reused template for the live line: addTrackPoint gives it the current segment's points each
	 * time and adds it as a new overlay.
	 */
	private PolylineOptions linePolylineOptions;
	/**
	 * The overlay that shows the current segment; it is removed and redrawn for each new point,
	 * and splitPath sets it to null.
	 */
	private Polyline polyline;

	private String altitudeText;
	String startTime;
	/**
	 * Set in startSport and again in resumeSport, so it marks the latest start or resume, not the
	 * first start.
	 */
	long startMillis;
	private int taskId;
	int userId;
	int sportType;
	private int deviceId;
	private double pace;
	/**
	 * Kilometres. addTrackPoint adds GPS legs in metres divided by 1000, and onAcceleration adds
	 * 0.00063 for each counted step.
	 */
	double distance;
	private double speed;
	int calories;
	int steps;
	private String videoName;// 视频文件名
	private String videoPath;// 视频路径

	private RelativeLayout topLayout;
	private ImageLoaderBuilder imageLoaderBuilder;
	private ResourceImageWorker imageWorker;

	private String distanceStr;
	private String caloriesStr;
	private String speedStr;
	private String paceStr;

	private TextView paceValueView;
	private TextView speedValueView;
	private TextView caloriesValueView;
	private TextView distanceValueView;
	private TextView distanceValueView2;
	private Button refreshButton;
	private ImageButton voiceToggle;
	private Boolean voiceOn;
	private TextView sportTypeBadge;
	private boolean serviceWasRunning;
	private PedometerPrefs pedometerPrefs;
	private SharedPreferences defaultPrefs;
	private SharedPreferences sportPrefs;
	private SharedPreferences stepPrefs;
	private TextView sportTypeText;
	private String markCode;
	private boolean useActionBar;

	Vibrator vibrator;
	LinearLayout countdownLayout;
	ImageView countdownImage;
	Animation countdownAnim;
	private SharedPreferences countdownPrefs;

	AlarmScheduler alarmScheduler;
	int pendingCount;
	SportLogger sportLogger;
	SensorManager sensorManager;
	Sensor stepSensor;
	/**
	 * Step detector state: the last acceleration magnitude, the number of peaks counted, and when
	 * the last one was counted.
	 */
	private float accelerationMagnitude;
	int stepCount;
	private long lastStepTime;
	FirstStepService firstStepService;
	int stepBase;
	int stepDelta;
	public int mediaTypeId;

	Activity context;
	private MKOfflineMap mOffline;
	BaiduMap baiduMap;
	private UiSettings uiSettings;
	private MapView mapView = null;
	/**
	 * The same action string that startPedometerService and stopPedometerService build their
	 * intents from.
	 */
	private final String stepServiceAction = "com.valroto.exercise.pedometer.STEPSERVICE";

	LatLng startLatLng = null;
	LatLng lastLatLng = null;
	private LatLng uploadLatLng = null;
	public double mylatitude = 0.0;
	public double mylongitude = 0.0;
	/**
	 * The whole route for saving. It holds break markers (NO_VALUE, NO_VALUE) wherever a pause
	 * split the track, and PointUtil.toPointString turns it into the stored sport_lat_lng text.
	 */
	private List<LatLng> pathPoints = new ArrayList<>();
	/**
	 * Only the current unbroken segment. addTrackPoint measures distance from its last point and
	 * draws it, and splitPath empties it.
	 */
	private List<LatLng> segmentPoints = new ArrayList<>();
	private boolean mapLoaded = false;

	boolean isPaused = false;
	private boolean manualPause = false;
	private boolean isLocked = false;
	private boolean serviceStarted = false;
	private boolean panelHidden = false;
	private int swimType = 0;
	/**
	 * Stored as sport_isupload each time update_and_save runs.
	 */
	int uploadState = 0;
	private double heartRate = 0.0;
	/**
	 * The two most recent speeds; updateLocationInfo shifts them on every call so the stationary
	 * check can look at the last reading and the one before it.
	 */
	private double olderSpeed = 0.0;
	private double lastSpeed = 0.0;
	private int stationaryCount = 0;
	boolean stationary = false;

	Dialog progressDialog = null;
	Dialog mediaDialog = null;

	private int videoWidth = 0;
	private int videoHeight = 0;
	private int videoDuration = 0;
	public int currentTaskId = 0;
	boolean mediaRequested = false;

	Marker startMarker = null;
	private Marker endMarker = null;
	Boolean running = false;
	/**
	 * Moves from 1 to 2 when the sport starts, and between 2 and 3 as the second tab pauses or
	 * resumes.
	 */
	private int tabState = 1; // 1=>startTabshow, 2=>pauseTabShow, 3=>continueTabShow
	LocationManager locationManager = null;
	private SystemLocationListener locationListenerImpl = null;
	long channelId = 0L;
	SliderRelativeLayout slider = null;
	/**
	 * The first update_and_save inserts a row and clears this flag; every later call updates that
	 * row.
	 */
	private Boolean firstInsert = true;
	Boolean forceUpdate = false;
	private LocationClient locationClient = null;
	public BaiduLocationListener locationListener = new BaiduLocationListener(this);

	/**
	 * Loaded from the "save_djs" prefs in initViews (key "djs_time", default 3); a value above
	 * zero makes the start paths run a countdown thread instead of calling startSport directly.
	 */
	private int countdownTime = 0;
	int countdownIndex = 0;
	private Boolean countdownRemind = true;
	int[] typeIconIds = { 2130837633, 2130837623, 2130837625, 2130837626, 2130837627, 2130837628, 2130837629,
			2130837630, 2130837631, 2130837632, 2130837624 };
	boolean inBackground = false;
	boolean sportStarted = false;
	private QueryResult queryResult = null;
	private boolean firstStart = true;
	Map requestParams = new HashMap<>();
	private Boolean lowG = false;
	/**
	 * The step count at the last updateStepSpeed. It starts at 10, the same number of steps
	 * onAcceleration counts before it begins adding distance.
	 */
	int stepThreshold = 10;
	private PopupWindow popup = null;
	private boolean serviceRunningOnce = false;
	private boolean stepServiceBound = false;
	/**
	 * Seconds of sport. resumeSport copies it into lastSportSeconds at the moment it resets
	 * startMillis.
	 */
	int sportSeconds = 0;
	int lastSportSeconds = 0;
	Boolean lockScreenEnabled = false;
	Boolean lockOpen = false;
	Boolean stepRecording = false;

	/**
	 * Message 2 on this handler is the periodic update: startSport and updateNow send it,
	 * scheduleUpdate delays it 10 s, and cancelUpdate removes it.
	 */
	final Handler uiHandler = new SportingTimerHandler(this);
	/**
	 * Used by bindStepService and unbindStepService; stepServiceBound tracks whether it is bound.
	 */
	private ServiceConnection serviceConnection = new SportServiceConnection(this);
	StepDataCallback stepCallback = new EmptySportServiceListener(this);
	private double energyRate = 0.0;
	private int pointInterval = 5;
	private double distanceFactor = 1.0;
	private boolean pointFiltered = false;
	private String imagePath = "";// 图片路径
	/**
	 * startSport sends it message 1, and onDestroy removes message 1.
	 */
	Handler uiTimerHandler = new UiTimerHandler(this);
	int pointCount = 0;
	/**
	 * onDestroy removes its messages 1 to 4.
	 */
	Handler timerHandler = new MapMessageHandler(this);
	/**
	 * Registered in onCreate for the pedometer TimerReceiver alarm-clock action and unregistered
	 * in onDestroy.
	 */
	BroadcastReceiver alarmReceiver = new AlarmClockReceiver(this);
	private boolean segmentDirty = false;
	private int voiceInterval = 5;
	private boolean voicePlayed = false;
	int voiceCount = 0;
	private long lastVoiceTime = 0L;
	GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
	/** The latest satellites; the platform hands them on only as GnssStatus now. */
	GnssStatus gnssStatus;
	/**
	 * initGpsListener registers this with the LocationManager and onDestroy unregisters it.
	 */
	GnssStatus.Callback gnssCallback = new GnssStatusForwarder(this);
	/** What the lock screen's slider sends once it is slid open. */
	public static final int STATE_RUNNING = 1;
	/**
	 * Eleven drawables in the order go, 1 to 10.
	 */
	int[] countdownImages = { R.drawable.djs_go, R.drawable.djs_1, R.drawable.djs_2, R.drawable.djs_3, R.drawable.djs_4,
			R.drawable.djs_5, R.drawable.djs_6, R.drawable.djs_7, R.drawable.djs_8, R.drawable.djs_9, R.drawable.djs_10 };
	int goodGpsCount = 0;
	int weakGpsCount = 0;
	int locationFailCount = 0;
	boolean isFinished = false;
	int earnedCoins = 0;
	int bonusCoins = 0;
	/**
	 * Handler kept in a field for the lock screen reset messages.
	 */
	Handler lockResetHandler = new LockScreenResetHandler(this);

	// a fix while recording: the distance from the segment's last point, the line on the map
	final void addTrackPoint(LatLng point) {
		// The first point of a segment adds no distance. Later points add the straight-line length
		// of the leg, for example a 250 m leg adds 0.25 to distance.
		if (!segmentPoints.isEmpty()) {
			LatLng last = segmentPoints.get(segmentPoints.size() - 1);
			float[] meters = new float[1];
			Location.distanceBetween(last.latitude, last.longitude, point.latitude, point.longitude, meters);
			distance += meters[0] / 1000.0;
			showDistanceAndCalories();
		}
		// Each point goes into both lists: the full route for saving, and the segment for drawing.
		pathPoints.add(point);
		segmentPoints.add(point);
		// A polyline needs at least two points. The old overlay is removed before the new one is
		// added, so each segment has one live line; finished segments are left as separate
		// overlays by splitPath.
		if (segmentPoints.size() > 1) {
			if (polyline != null) {
				polyline.remove();
			}
			polyline = (Polyline) baiduMap.addOverlay(linePolylineOptions.points(segmentPoints));
		}
		// Each accepted point also recentres the map at zoom 18.
		moveMapTo(point);
	}

	// atmospheric pressure (kPa) at the given altitude
	private double toAltitudeKpa(double psl) {
		// Computes 101.28 × ((44330 − h) / 44330)^5 kPa. The quotient is rounded to 4 significant
		// digits, so the result moves in steps of about 4.4 m of altitude. For example, h = 1000
		// gives 43330/44330 ≈ 0.9774, 0.9774^5 ≈ 0.8920, and about 90.34 kPa; h = 0 gives 101.28
		// kPa.
		BigDecimal base = new BigDecimal(Double.toString(44330.0));
		BigDecimal altitude = new BigDecimal(Double.toString(psl));
		return 101.28 * Math.pow(base.subtract(altitude).divide(new BigDecimal(Double.toString(44330.0)), new MathContext(4, RoundingMode.HALF_UP))
				.doubleValue(), 5);
	}

	/**
	 * Builds one record from the live fields and saves it. The first call inserts it with force;
	 * later calls update the row matched by userId, startTime and markCode, passing forceUpdate.
	 * It returns the id the helper gives back.
	 */
	int update_and_save(boolean force) {
		// This local shadows the field of the same name and holds the whole route, break markers
		// included, as text.
		String uploadLatLng = null;
		if (pathPoints != null) {
			uploadLatLng = PointUtil.toPointString(pathPoints);
		}

		// Steps are estimated from distance at 0.6 m per step, not taken from the step detector:
		// 1.5 km gives 1.5 × 10000 / 6 = 2500 steps.
		steps = (int) (distance * 10000 / 6);
		// Formats the day of startMillis. Because resumeSport resets startMillis, this is the day
		// of the latest start or resume.
		Date date = new Date(startMillis);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String sportDate = formatter.format(date);
		Log.i("sporttest", "sportDate_0:" + sportDate);

		dbHelper = RecordDatabase.getInstance(context.getApplicationContext());

		ContentValues values = new ContentValues();
		values.put("uid", userId);
		values.put("taskId", taskId);
		values.put("sport_type", sportType);
		values.put("sport_swim_type", swimType);
		values.put("sport_device", deviceId);
		values.put("sport_start_time", startTime);
		values.put("sport_time", sportSeconds); // 时长秒
		values.put("sport_step", steps);
		values.put("sport_distance", distance);
		values.put("sport_calories", calories);
		// Average speed in km/h from total distance and seconds: 5 km over 1800 s gives 5 × 3600 /
		// 1800 = 10.
		values.put("sport_speed", distance * 3600.0 / sportSeconds); // km/h
		values.put("sport_heart_rate", heartRate);
		values.put("sport_isupload", uploadState);
		values.put("sport_date", sportDate);
		values.put("sport_taskid", currentTaskId);
		values.put("sport_lat_lng", uploadLatLng);
		values.put("sport_map_type", sportsApp.mCurMapType);
		values.put("sport_markcode", markCode);

		int currentUpdateId;
		// Because the flag flips after the first insert, one session keeps one row, found again
		// through startTime and markCode.
		if (firstInsert) {
			currentUpdateId = dbHelper.insert(values, force);
			Log.i("ContentValues0", "values:" + values);
			Log.i("insert0---", "insert id=" + currentUpdateId);
			firstInsert = false;
		} else {
			currentUpdateId = dbHelper.update(values, userId, startTime, forceUpdate, markCode);
		}
		return currentUpdateId;
	}

	/**
	 * A simple step detector on the acceleration magnitude. A dip below 8 m/s² arms it. A later
	 * peak above 9.8 m/s² counts one step if more than 200 ms have passed since the last one, and
	 * then the detector disarms until the next dip.
	 */
	private void onAcceleration(float ax, float ay, float az) {
		accelerationMagnitude = (float) Math.sqrt((double) (((ax * ax) + (ay * ay)) + (az * az)));
		if (accelerationMagnitude < 8.0f) {
			lowG = Boolean.valueOf(true);
		}
		if (((double) accelerationMagnitude) > 9.8d && lowG.booleanValue() && System.currentTimeMillis() - lastStepTime > 200) {
			stepCount++;

			// The first ten steps only raise the count. From the eleventh on, each step adds 0.63
			// m, so 110 steps add 100 × 0.00063 = 0.063 km.
			if (stepCount <= 10) {
				stepRecording = Boolean.valueOf(false);
			} else {
				stepRecording = Boolean.valueOf(true);

				distance = distance + 0.00063d;

				showDistanceAndCalories();
			}
			Log.e("SportingMapActivity", (new StringBuilder("mCountNum : ")).append(stepCount).toString());
			// Clearing lowG after each step stops one long peak from being counted more than once.
			lastStepTime = System.currentTimeMillis();
			lowG = false;
		}
	}

	// shows the distance and the calories that the sport type gives for it
	private void showDistanceAndCalories() {
		// Writes the same text to both distance views, and to the panel view when that exists.
		distanceStr = FormatUtil.formatValue(distance);
		distanceValueView.setText(distanceStr);
		distanceValueView2.setText(distanceStr);
		if (distanceTextView != null) {
			distanceTextView.setText(distanceStr);
		}

		// Types 0, 1, 3, 4, 5, 6, 9 and 11 derive calories from distance alone. Type 2 uses
		// energyRate, sportSeconds and swimType + 1. Any other type leaves calories at its
		// previous value.
		if (sportType == 0) {
			calories = (int) PaceCalorie.calcCalories(distance);
		} else if (sportType == 1) {
			calories = (int) MetCalorie.calcCalories(distance);
		} else if (sportType == 3) {
			calories = (int) ExpenditureCalorie.calcCalories(distance);
		} else if (sportType == 4) {
			calories = (int) DistanceCalorie3.calcCalories(distance);
		} else if (sportType == 5) {
			calories = (int) DistanceCalorie9.calcCalories(distance);
		} else if (sportType == 6) {
			calories = (int) DistanceCalorie20.calcCalories(distance);
		} else if (sportType == 9) {
			calories = (int) DistanceCalorie10.calcCalories(distance);
		} else if (sportType == 11) {
			calories = (int) DistanceCalorie5.calcCalories(distance);
		} else if (sportType == 2) {
			calories = (int) SpeedCalorie.calcCaloriesForRun(energyRate, sportSeconds, 1 + swimType);
		}
		caloriesStr = new StringBuilder(String.valueOf(calories)).toString();
		caloriesValueView.setText(new StringBuilder(String.valueOf(caloriesStr)).append("Cal").toString());
		if (caloriesTextView != null) {
			caloriesTextView.setText(new StringBuilder(String.valueOf(calories)).toString());
		}
	}

	void updateLocationInfo(Location location) {
		// Nothing updates while the activity is in the background; onPause and onResume switch
		// inBackground.
		if (!inBackground) {
			String tag = "updateSpeed";
			if (location != null) {
				// The fix gives m/s, so ×3.6 gives km/h: 2.5 m/s becomes 9 km/h.
				speed = location.getSpeed() * 3.6f;
				altitudeText = FormatUtil.formatValue(location.getAltitude());
				// Only the part of the formatted altitude before the decimal point is shown, as
				// whole metres.
				altitudeTextView.setText("  " + altitudeText.substring(0, altitudeText.indexOf('.')) + " m");
				pressureTextView.setText("  "
						+ FormatUtil.formatPressure(toAltitudeKpa(location.getAltitude())) + " kPa");
				if (speed != 0) {
					// Pace is seconds per km: 9 km/h gives 3600 / 9 = 400 s. Zero speed gives zero
					// pace, so the division is skipped.
					pace = 3600 / speed;
				} else {
					pace = 0;
				}
				Log.i(tag, "location = " + location.toString());
				Log.i(tag, "pace =" + pace);
			} else {
				speed = 0;
				pace = 0;
			}

			// A null fix counts as a reading of speed 0 for this history.
			olderSpeed = lastSpeed;
			lastSpeed = speed;

			// If the latest speed passes FormatUtil.checkStationary the counter resets to 0; if
			// only the previous one passes it restarts at 1; otherwise it grows. Six failing
			// readings in a row push it past 5.
			if (FormatUtil.checkStationary(sportType, lastSpeed, sportSeconds)) {
				stationaryCount = 0;
			}
			else if (FormatUtil.checkStationary(sportType, olderSpeed, sportSeconds)) {
				stationaryCount = 1;
			}
			else {
				stationaryCount++;
			}

			// This method only ever sets stationary to true.
			if (stationaryCount > 5) {
				stationary = true;
			}

			String tempSpeedStr = FormatUtil.formatSpeed(speed);
			speedStr = tempSpeedStr;
			speedValueView.setText(new StringBuilder(String.valueOf(speedStr)).append("km/h").toString());
			if (speedTextView != null) {
				speedTextView.setText(tempSpeedStr);
			}

			// Pace as minutes and seconds: 400 s gives 6'40".
			String tempPaceStr = new StringBuilder(String.valueOf((int) (pace / 60))).append("'").append((int) (pace % 60))
					.append("\"").toString();
			paceStr = tempPaceStr;
			paceValueView.setText(new StringBuilder(String.valueOf(paceStr)).append("/km").toString());
			if (paceTextView != null) {
				paceTextView.setText(tempPaceStr);
			}

		}
	}

	void moveMapTo(LatLng latlng) {
		// Animates to the point at zoom 18 over 1000 ms.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latlng, 18.0F), 1000);
	}

	/**
	 * Reports whether the GPS provider is enabled in the system location settings.
	 */
	public static final boolean isGpsEnabled(Context context) {
		LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Looks up every view and wires the click listeners. It must run before initSportState and
	 * before any update, since those write to these views without null checks.
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(2131428230);

		typeButton = (ImageButton) context.findViewById(2131428226);
		typeButton.setOnClickListener(this);
		cameraButton = (ImageButton) context.findViewById(2131428272);
		cameraButton.setOnClickListener(this);
		videoButton = (ImageButton) context.findViewById(2131428273);
		videoButton.setOnClickListener(this);
		voiceButton = (ImageButton) context.findViewById(2131428274);
		voiceButton.setOnClickListener(this);

		panelLayout = (RelativeLayout) context.findViewById(2131428280);
		panelToggleButton = (ImageButton) context.findViewById(2131428231);
		panelToggleButton.setOnClickListener(this);

		timeText = (TextView) context.findViewById(2131428237);
		titleText = (TextView) context.findViewById(2131427941);

		pauseButton = (Button) context.findViewById(2131428291);
		pauseButton.setOnClickListener(this);
		resumeButton = (Button) context.findViewById(2131428293);
		stopButton = (Button) context.findViewById(2131428292);
		stopButton.setOnClickListener(this);

		slider = (SliderRelativeLayout) findViewById(2131427958);

		resumeLayout = (RelativeLayout) findViewById(2131428294);
		bottomLayout = (LinearLayout) findViewById(2131428289);
		// With the action bar in use, tabs replace the bottom buttons, so the button row is
		// hidden.
		if (useActionBar) {
			bottomLayout.setVisibility(View.GONE);
		}

		imageView1 = (ImageView) findViewById(2131428276);
		imageView2 = (ImageView) findViewById(2131428277);
		altitudeTextView = (TextView) findViewById(2131428278);
		pressureTextView = (TextView) findViewById(2131428279);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		countdownImage = (ImageView) findViewById(2131428024);
		countdownLayout = (LinearLayout) findViewById(2131428023);
		countdownAnim = AnimationUtils.loadAnimation(this, 2130968577);
		// The countdown length and reminder come from the "save_djs" prefs, with 3 seconds and
		// reminder on as defaults.
		countdownPrefs = getSharedPreferences("save_djs", MODE_PRIVATE);
		countdownTime = countdownPrefs.getInt("djs_time", 3);
		countdownRemind = countdownPrefs.getBoolean("djs_remind", true);
		countdownIndex = countdownTime;

		paceValueView = (TextView) findViewById(2131428286);
		speedValueView = (TextView) findViewById(2131428287);
		caloriesValueView = (TextView) findViewById(2131428288);

		refreshButton = (Button) findViewById(2131428290);
		refreshButton.setOnClickListener(this);

		distanceValueView = (TextView) findViewById(2131428275);
		distanceValueView2 = (TextView) findViewById(2131428283);

		voiceToggle = (ImageButton) findViewById(2131428271);
		voiceToggle.setOnClickListener(this);

		sportTypeBadge = (TextView) findViewById(2131428284);

		sportTypeText = (TextView) findViewById(2131428270);
	}

	private void updateTypeIcon() {
		// Reads sportSharedPrefs, so initSportState must have assigned it before this call.
		int type = sportSharedPrefs.getInt("type", 1);
		ImageButton ib = (ImageButton) findViewById(2131428226);
		ib.setBackgroundResource(BitmapDownloader.getTypeIcon(type));
	}

	/**
	 * Loads the current user's sport settings. It centres the map on the stored location, reads
	 * the type and detail ids, sets the type label and the badge, and chooses whether the altitude
	 * and pressure rows are shown.
	 */
	private void initSportState() {
		userId = sportsApp.getSportUser().getUid();
		((SportsApp) context.getApplication()).getSessionId();

		// Per-user files: "sport_state_" + uid holds the chosen type; "sports" + uid is the same
		// file that onCreate opens as sportPrefs and lockScreenPrefs.
		stateSharedPrefs = context.getSharedPreferences("sport_state_" + userId, Context.MODE_PRIVATE);
		sportSharedPrefs = getSharedPreferences("sports" + userId, MODE_PRIVATE);
		stateEditor = stateSharedPrefs.edit();
		String mLatitude = LocationSettings.locationValue;
		String mLongitude = LocationSettings.locationCode;

		if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
			double mLat = Double.valueOf(mLatitude);
			double mLon = Double.valueOf(mLongitude);
			// A stored position of exactly (0, 0) is treated as no position.
			if (mLat != 0 || mLon != 0) {
				try {
					LatLng point = new LatLng(mLat, mLon);
					moveMapTo(point);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		// Type 1 is the default when nothing is stored. For type 2, and for types 0 and 1, the
		// detail id is read too; types 0 and 1 only call toggleGps when that detail is 0, while
		// every other type except 2 calls it whenever GPS is enabled.
		sportType = stateSharedPrefs.getInt("typeId", 1);
		String typeName;
		if (sportType == 2) {
			swimType = stateSharedPrefs.getInt("typeDetailId", 0);
			typeName = getString(FormatUtil.getSportNameResId(sportType, swimType));
		} else if (sportType == 0 || sportType == 1) {
			swimType = stateSharedPrefs.getInt("typeDetailId", 0);
			if (swimType == 0) {
				if (SportingMapActivity.isGpsEnabled(context)) {
					toggleGps(context, true);
				}
			}
			typeName = getString(FormatUtil.getSportNameResId(sportType, swimType));
		} else {
			typeName = getString(FormatUtil.getSportNameResId(sportType));
			if (SportingMapActivity.isGpsEnabled(context)) {
				toggleGps(context, true);
			}
		}

		// The badge shows only for types 0, 1 and 3, the same types onResume binds the step
		// service for.
		if (sportType != 0 && sportType != 1 && sportType != 3) {
			sportTypeBadge.setVisibility(View.INVISIBLE);
		} else {
			sportTypeBadge.setVisibility(View.VISIBLE);
		}

		sportTypeText.setText(new StringBuilder(String.valueOf(typeName)).append("运动中").toString());
		deviceId = stateSharedPrefs.getInt("deviceId", 0);

		updateTypeIcon();
		uploadParams = new HashMap();
		uploadParams.put("type", typeName);
		uploadParams.put("save", "yes");
		// Altitude and pressure rows appear only for type 3; updateLocationInfo still writes to
		// them for other types while they are hidden.
		if (3 == sportType) {
			altitudeTextView.setVisibility(View.VISIBLE);
			pressureTextView.setVisibility(View.VISIBLE);
		} else {
			altitudeTextView.setVisibility(View.GONE);
			pressureTextView.setVisibility(View.GONE);
		}
	}

	private void bindStepService() {
		Log.i("SportingMapActivity", "[SERVICE] Bind");
		// BIND_AUTO_CREATE creates the service if it is not running. Setting the flag afterwards
		// lets unbindStepService skip unbinding when nothing is bound.
		context.bindService(new Intent(this, FirstStepService.class), serviceConnection, BIND_AUTO_CREATE
				| BIND_DEBUG_UNBIND);
		stepServiceBound = true;
	}

	private void unbindStepService() {
		Log.i("SportingMapActivity", "[SERVICE] Unbind");
		// The guard means onPause and onDestroy can both call this without unbinding twice.
		if (stepServiceBound) {
			context.unbindService(serviceConnection);
			stepServiceBound = false;
		}
	}

	private void startPedometerService() {
		// The implicit action is narrowed to this package with setPackage; the matching stop in
		// onDestroy runs only when serviceStarted is set.
		context.startService(new Intent("com.valroto.exercise.pedometer.STEPSERVICE").setPackage(getPackageName()));
	}

	private void stopPedometerService() {
		context.stopService(new Intent("com.valroto.exercise.pedometer.STEPSERVICE").setPackage(getPackageName()));
	}

	private void initGpsListener() {
		locationListenerImpl = new SystemLocationListener(this);
		locationManager = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		// Raw GPS updates every 1000 ms with no minimum distance, in addition to the Baidu client.
		// onDestroy removes both this request and the status callback.
		locationManager.registerGnssStatusCallback(gnssCallback);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListenerImpl);
	}

	/**
	 * Begins recording. It sets the UI to the running layout, starts the accelerometer, the
	 * pedometer service and SportServices, stamps the start time and a new markCode, and starts
	 * the second timer and the periodic update.
	 */
	final void startSport() {
		if (useActionBar) {
			getActionBar().removeAllTabs();
			ActionBar actionBar = getActionBar();
			actionBar.addTab(actionBar.newTab().setIcon(2130837875).setTabListener(this));
			actionBar.addTab(actionBar.newTab().setIcon(2130837871).setTabListener(this));
		} else {
			stopButton.setEnabled(true);
			resumeButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.VISIBLE);
		}

		channelId = ChannelUtil.getChannelId();

		// Steps are only detected while registered; pauseSport unregisters and resumeSport
		// registers again.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

		startPedometerService();
		// serviceStarted tells onDestroy to stop the pedometer service; isStartY tells the media
		// buttons in onClick that a sport is under way.
		serviceStarted = true;
		running = true;
		sportsApp.isStartY = true;
		sportStarted = true;
		// the clock counts from here; the timer handler ticks every second until onDestroy
		startMillis = System.currentTimeMillis();
		startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startMillis);
		// markCode joins the user id and a generated id, for example "42" followed by the id;
		// update_and_save uses it to find the row again.
		markCode = String.valueOf(userId) + IdGenerator.generateId();
		uiTimerHandler.sendEmptyMessage(1);
		startService(new Intent(this, SportServices.class));

		if (lockScreenEnabled == false && wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}

		// The first update is sent at once, unless the lock screen is open.
		if (uiHandler != null && lockOpen == false) {
			uiHandler.sendEmptyMessage(2);
		}

		if (alarmScheduler != null) {
			alarmScheduler.startAlarm();
		}
	}

	/**
	 * Ends live recording and asks what to do next. It clears sportStarted and running before the
	 * dialog, so that the dialog's finish, discard or resume handlers take over, and it releases
	 * the wake lock, cancels the pending update and stops the alarm.
	 */
	private void showEndDialog() {
		sportStarted = false;
		running = false;
		Bundle params = new Bundle();
		params.putString("title", getString(2131296346));
		params.putString("message", getString(2131296824));
		createDialog(2, params, 0);

		if (lockScreenEnabled == false && wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		cancelUpdate();

		if (alarmScheduler != null) {
			alarmScheduler.cancelAlarm();
		}
	}

	/**
	 * Undoes pauseSport: it restores the running tab or button text, clears isPaused, sets
	 * running, registers the accelerometer again, takes the wake lock, queues the delayed update
	 * and restarts the alarm.
	 */
	private void resumeSport() {
		if (useActionBar) {
			getActionBar().removeAllTabs();
			ActionBar actionBar = getActionBar();
			actionBar.addTab(actionBar.newTab().setIcon(2130837875).setTabListener(this));
			actionBar.addTab(actionBar.newTab().setIcon(2130837871).setTabListener(this));
		} else {
			pauseButton.setText(getString(2131296588));
		}

		isPaused = false;
		running = true;

		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

		if (lockScreenEnabled == false && wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}

		scheduleUpdate();

		if (alarmScheduler != null) {
			alarmScheduler.startAlarm();
		}

		// startMillis and lastSportSeconds are reset together, so the time from this moment and
		// the seconds already done are kept apart.
		startMillis = System.currentTimeMillis();
		lastSportSeconds = sportSeconds;
	}

	/**
	 * Stops recording without ending the session. The accelerometer is unregistered so no steps
	 * count during the pause, the update and alarm stop, and splitPath closes the current map
	 * segment.
	 */
	final void pauseSport() {
		if (useActionBar) {
			getActionBar().removeAllTabs();
			ActionBar actionBar = getActionBar();
			actionBar.addTab(actionBar.newTab().setIcon(2130837875).setTabListener(this));
			actionBar.addTab(actionBar.newTab().setIcon(2130837872).setTabListener(this));
		} else {
			pauseButton.setText(getString(2131296830));
		}

		sensorManager.unregisterListener(this);

		isPaused = true;
		running = false;
		if (lockScreenEnabled == false && wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		cancelUpdate();

		if (alarmScheduler != null) {
			alarmScheduler.cancelAlarm();
		}

		splitPath();
	}

	// ends the current track segment with a break marker so that resuming starts a new line
	private void splitPath() {
		// With a single point the route is emptied, since one point cannot form a line. If the
		// last point is already a break marker, as after a second pause, nothing changes.
		int pointsize = pathPoints.size();
		if (pointsize > 0) {
			if (pointsize == 1) {
				pathPoints.clear();
				segmentPoints.clear();
			}
			else if (pathPoints.get(pointsize - 1).latitude == PointUtil.NO_VALUE
					|| pathPoints.get(pointsize - 1).longitude == PointUtil.NO_VALUE) {
			}
			else if (pathPoints.get(pointsize - 2).latitude == PointUtil.NO_VALUE
					|| pathPoints.get(pointsize - 2).longitude == PointUtil.NO_VALUE) {
				// The segment since the last break has only one point, so that point is dropped
				// instead of adding a second marker. For example [A, B, marker, D] becomes [A, B,
				// marker].
				pathPoints.remove(pointsize - 1);
				segmentPoints.clear();
				segmentDirty = true;
			}
			else {
				// The common case: a break marker is added to the route, an end icon is placed at
				// the segment's last point, and the segment is kept as a fixed line with the same
				// width and colour as the live one.
				pathPoints.add(new LatLng(PointUtil.NO_VALUE, PointUtil.NO_VALUE));

				MarkerOptions ooA = new MarkerOptions().icon(
						BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), 2130837705)));
				baiduMap.addOverlay(ooA.position(segmentPoints.get(segmentPoints.size() - 1)));

				// A polyline exists only when the segment had at least two points. The fixed copy
				// is added before the live line is removed so the segment stays visible.
				if (polyline != null) {
					PolylineOptions ops = new PolylineOptions().width(12).color(Color.argb(255, 242, 109, 27));
					ops.points(segmentPoints);
					baiduMap.addOverlay(ops);

					polyline.remove();
					polyline = null;
				}
				segmentPoints.clear();
				segmentDirty = true;
			}
		}
	}

	final void updateGpsLevel() {
		// Derives the level from the latest GnssStatus kept by the callback; it stays based on
		// whatever status arrived last.
		gpsLevel = GnssStatusForwarder.gpsLevel(gnssStatus);
	}

	final void updateStepSpeed() {
		// Runs when the count has not gone down since the last call. Speed is 2.16 km/h for each
		// new step: 5 new steps give 10.8 km/h, and no new steps give 0.
		if (stepThreshold <= stepCount) {
			speed = (stepCount - stepThreshold) * 2.16F;
			String tempSpeedStr = FormatUtil.formatSpeed(speed);
			speedStr = tempSpeedStr;
			speedValueView.setText(new StringBuilder(String.valueOf(speedStr)).append("km/h").toString());
			if (speedTextView != null) {
				speedTextView.setText(tempSpeedStr);
			}

			// Any new step fixes pace at 3600 s, shown as 60'0"; no new steps show 0'0".
			if (stepThreshold < stepCount) {
				pace = 3600.0D;
			} else {
				pace = 0;
			}
			String tempPaceStr = new StringBuilder(String.valueOf((int) (pace / 60))).append("'").append((int) (pace % 60))
					.append("\"").toString();
			paceStr = tempPaceStr;
			paceValueView.setText(new StringBuilder(String.valueOf(paceStr)).append("/km").toString());
			if (paceTextView != null) {
				paceTextView.setText(tempPaceStr);
			}
			// Remembers the count so the next call measures only the new steps.
			stepThreshold = stepCount;
		}
	}

	// id 1: wait dialog, returned to the caller; id 2: end-of-sport dialog, shown at once
	public Dialog createDialog(int id, Bundle params, int itemPosition) {

		// Only "message" is read from params; the "title" the callers put in is not used here.
		String msg = params.getString("message");
		Dialog dialog = null;
		switch (id) {
		case 1:
			// Id 1 is the non-cancelable wait dialog used for progressDialog and mediaDialog, 80%
			// of the screen wide; BackKeyDismissListener handles the back key.
			dialog = new Dialog(context, 2131492877);
			View dialogView = context.getLayoutInflater().inflate(2130903291, null);
			TextView loadingTextView = (TextView) dialogView.findViewById(2131427704);
			loadingTextView.setText(msg);
			dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			dialog.setContentView(dialogView);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new BackKeyDismissListener(this));

			break;
		case 2:
			exitDialog = new Dialog(this, 2131492878);
			exitDialog.setCanceledOnTouchOutside(false);
			View view = getLayoutInflater().inflate(2130903212, null);
			TextView textView = (TextView) view.findViewById(2131427704);
			textView.setText(msg);

			// The three buttons of the end dialog go to SportFinishClickListener,
			// SportDiscardClickListener and SportResumeClickListener, and BackKeyResumeListener
			// handles the back key.
			view.findViewById(2131427369).setOnClickListener(new SportFinishClickListener(this));
			view.findViewById(2131428149).setOnClickListener(new SportDiscardClickListener(this));
			view.findViewById(2131427368).setOnClickListener(new SportResumeClickListener(this));

			exitDialog.setOnKeyListener(new BackKeyResumeListener(this));

			view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.9));
			// The dialog can be cancelled with the back key but not by a touch outside it.
			exitDialog.setCancelable(true);
			exitDialog.setContentView(view);
			exitDialog.show();
			break;
		}
		// For id 2 this returns null; the dialog is kept in exitDialog.
		return dialog;
	}

	public void cancelUpdate() {
		// Removes only the pending message 2; the second timer on uiTimerHandler keeps running.
		if (uiHandler != null) {
			uiHandler.removeMessages(2);
		}
	}

	public void openMediaCapture(int type) {
		// Every media type needs mounted external storage; otherwise a toast is shown and nothing
		// opens.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (type == 1) { // 拍照
				try {
					// The photo goes to a "myimage" folder on external storage, named by the
					// current milliseconds, for example 12345.jpg. imagePath keeps that path so
					// onActivityResult can process the file.
					String filePath = Environment.getExternalStorageDirectory() + "/myimage/";
					File parent = new File(filePath);
					if (!parent.exists()) {
						parent.mkdirs();
					}
					String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";

					File captureFile = new File(parent, fileName);
					String captureFileName = captureFile.getPath();
					imagePath = captureFileName;
					Uri captureUri = Uri.fromFile(captureFile);

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
					startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
				} catch (ActivityNotFoundException anf) {
					Toast.makeText(this, getResources().getString(2131296890), Toast.LENGTH_LONG).show();
				}
			} else if (type == 2) { // 音频
				// Type 2 does not capture anything here. It passes the last known point and
				// mediaTypeId to UploadActivity.
				uploadLatLng = lastLatLng;
				String pointStr = PointUtil.toPointString(uploadLatLng);
				Log.i("pointStr", pointStr);

				Intent intent = new Intent(context, UploadActivity.class);
				intent.putExtra("pointStr", pointStr);
				intent.putExtra("mediaTypeID", mediaTypeId);
				startActivityForResult(intent, REQUEST_UPLOAD);

			} else if (type == 3) { // 视频
				Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				intent.putExtra("autofocus", true);
				// Quality 0 asks the camera app for low quality video, and the clip is limited to
				// 30 seconds.
				intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
				intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
				startActivityForResult(intent, REQUEST_CAPTURE_VIDEO);
			}
		} else {
			Toast.makeText(context, getString(2131296483), Toast.LENGTH_LONG).show();
		}
	}

	public void toggleGps(Context context, Boolean onOrOff) {
		String flag = "";
		// Only the log text changes with the GPS state; onOrOff is not read, and the broadcast is
		// sent only when GPS is enabled but "gps" is missing from the allowed providers setting.
		if (SportingMapActivity.isGpsEnabled(context)) {
			if (!Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED).contains("gps")) {
				Intent intent = new Intent();
				intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
				intent.addCategory("android.intent.category.ALTERNATIVE");
				intent.setData(Uri.parse("3"));
				this.context.sendBroadcast(intent);
			}
			flag = "GPS已开启!";
			Log.i("toggleGPS", flag);
		} else {
			flag = "GPS未开启!";
			Log.i("toggleGPS", flag);
		}
	}

	public void scheduleUpdate() { // 延时10秒
		// The update is queued only while running, not paused and not behind an open lock screen.
		// Touch and resume re-queue it, and cancelUpdate drops it.
		if (running && !isPaused && uiHandler != null && lockOpen == false) {
			uiHandler.sendEmptyMessageDelayed(2, 10000);
		}
	}

	public void updateNow() {
		// Same conditions as scheduleUpdate but with no delay; the refresh button calls it.
		if (running && !isPaused && uiHandler != null && lockOpen == false) {
			uiHandler.sendEmptyMessageDelayed(2, 0);
		}
	}

	public void startStepService() {
		Log.i("SportingMapActivity", "[SERVICE] Start");
		context.startService(new Intent(this, FirstStepService.class));

		// Storing "mservice_running" as true makes the next onResume bind to the running service
		// instead of starting a new one.
		SharedPreferences.Editor editor = sportPrefs.edit();
		editor.putBoolean("mservice_running", true);
		editor.commit();
	}

	/**
	 * Accuracy changes are ignored; only the values in onSensorChanged matter.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The lock screen result is only logged. Any other result is handled only while external
		// storage is mounted, and only then is super.onActivityResult called.
		if (requestCode == REQUEST_LOCK_SCREEN && resultCode == Activity.RESULT_OK) {
			Log.v("SportingMapActivity", "onActivityResult back from lockscreen activity");
		} else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Log.i("SportingMapActivity", "sd card unmount");
			Toast.makeText(context, getString(2131296483), Toast.LENGTH_SHORT).show();
		} else {
			Log.i("onActivityResult", "返回结果！");
			// After a photo, the wait dialog is shown and the saved path is passed through
			// BitmapDownloader.processImagePath.
			if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) { // 照相结果

				if (mediaDialog != null) { // check null
					if (!mediaDialog.isShowing()) {
						mediaDialog.show();
					}
				}

				imagePath = BitmapDownloader.processImagePath(imagePath);
			} else if (requestCode == REQUEST_CAPTURE_VIDEO && resultCode == Activity.RESULT_OK && data != null) { // 录像结果
				Log.i("getData", data.toString());
				Uri savedVidoUri = data.getData();
				// The returned content Uri is queried for its file path and display name; the
				// duration is then read by preparing a MediaPlayer on that file.
				Cursor cursor = context.getContentResolver().query(savedVidoUri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					String videoFilePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
					videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME));
					videoPath = videoFilePath;
					MediaPlayer mediaPlayer = new MediaPlayer();
					try {
						mediaPlayer.setDataSource(videoFilePath);
						mediaPlayer.prepare();
						int length = mediaPlayer.getDuration();
						Log.i("getDuration", mediaPlayer.getDuration() + "---" + length);
						// 长度为秒*1000
						if (length / 1000 < 1) {
							// getDuration is in milliseconds, so any clip under one second fails:
							// 800 ms gives 800 / 1000 = 0 and a toast. Longer clips show the wait
							// dialog and keep width, height and duration.
							videoDuration = 0;
							Toast.makeText(context, getString(2131296825), Toast.LENGTH_SHORT).show();
						} else {

							if (mediaDialog != null) { // check null
								if (!mediaDialog.isShowing()) {
									mediaDialog.show();
								}
							}

							videoWidth = mediaPlayer.getVideoWidth();
							videoHeight = mediaPlayer.getVideoHeight();
							videoDuration = length;
						}

					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// The player is always released, whether preparing it worked or threw.
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
					}
					Log.i("SportingMapActivity", "Video saved to:\n" + videoFilePath + ",时长：" + videoDuration);
				}
				// Closed outside the first check so a cursor with no rows is still closed.
				if (cursor != null) {
					cursor.close();
				}

			} else if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK && data != null) {
				Log.i("getData", data.toString());
				Boolean isfinish = data.getExtras().getBoolean("isFinish");
				Log.i("isfinish", "-------->" + isfinish);
				Message msg = Message.obtain();
				msg.what = 10008;
				msg.obj = isfinish;
			} else {
				if (requestCode == REQUEST_UPLOAD && resultCode == 3) {
					Boolean isfinish = data.getExtras().getBoolean("isFinish");
					Log.i("isfinish", "-------->" + isfinish);
					Message msg = Message.obtain();
					msg.what = 10008;
					msg.obj = isfinish;
				}
				Log.i("SportingMapActivity", "onActivityResult参数出错！requestCode, resultCode, data" + requestCode + resultCode + data);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		SharedPreferences.Editor editor;

		switch (view.getId()) {
		case 2131428293: // start
			if (firstStart) {
				// Parsed as (startLatLng != null && gpsLevel > 0) || stepSensor != null, so an
				// accelerometer alone lets the sport start.
				if (startLatLng != null && gpsLevel > 0 || stepSensor != null) {
					// A positive countdown runs on a new thread with GpsLostDelayRunnable instead
					// of starting at once.
					if (countdownTime > 0) {
						countdownIndex = countdownTime;
						new Thread(new GpsLostDelayRunnable(this)).start();
					} else {
						startSport();
					}
					// Cleared once started, so later presses of this button do nothing.
					firstStart = false;
				} else {
					// When starting is refused, the toast text depends on whether any GPS level
					// was seen.
					if (gpsLevel > 0) {
						Toast.makeText(context, getString(2131296821), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
					}
				}
			}

			break;
		case 2131428291: // pause / continue
			// While locked, pause and continue are refused with a toast.
			if (!isLocked) {
				if (isPaused) {
					sportLogger = new SportLogger(getApplicationContext(), "female", "continue", null);
					sportLogger.start();
					resumeSport();
					manualPause = false;
				} else {
					sportLogger = new SportLogger(getApplicationContext(), "female", "pause", null);
					sportLogger.start();
					pauseSport();
					manualPause = true;
				}
			} else {
				Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2131428292: // stop

			if (sportStarted) {
				showEndDialog();

			} else {
				Toast.makeText(context, getString(2131296822), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2131428272: // camera
			// Media needs a logged-in user, a started sport, a network, at least two route points
			// and sportSeconds above zero. With zero seconds nothing happens and no toast is
			// shown.
			if (sportsApp.LoginOption == true) {
				if (sportsApp.isStartY == true) {
					if (sportsApp.isOpenNetwork()) {
						if (pathPoints.size() < 2) {
							Toast.makeText(context, getString(2131296823), Toast.LENGTH_SHORT).show();
						} else if (sportSeconds > 0) {
							mediaTypeId = 1;
							mediaRequested = true;
							// The chosen type is committed to the sport state prefs before the
							// capture opens.
							stateEditor.putInt("mediaTypeID", mediaTypeId);
							stateEditor.commit();

							if (currentTaskId > 0) {
								openMediaCapture(mediaTypeId);
							} else {
								openMediaCapture(mediaTypeId);
							}
						}

					} else {
						Toast.makeText(context, getString(2131296640), Toast.LENGTH_SHORT).show();
					}
					Log.i("cameraBtn", "taskID =" + currentTaskId + ",mediaTypeID =" + mediaTypeId);
				} else {
					Toast.makeText(context, getString(2131296822), Toast.LENGTH_SHORT).show();
				}
			} else {
				sportsApp.TyrLoginAction(this, getString(2131296432), getString(2131296348));
			}
			break;
		case 2131428273: // video
			if (sportsApp.LoginOption == true) {
				if (sportsApp.isStartY == true) {
					if (sportsApp.isOpenNetwork()) {
						if (pathPoints.size() < 2) {
							Toast.makeText(context, getString(2131296823), Toast.LENGTH_SHORT).show();
						} else if (sportSeconds > 0) {
							// Type 3 is video capture in openMediaCapture.
							mediaTypeId = 3;
							mediaRequested = true;
							stateEditor.putInt("mediaTypeID", mediaTypeId);
							stateEditor.commit();
							if (currentTaskId > 0) {
								openMediaCapture(mediaTypeId);
							} else {
								openMediaCapture(mediaTypeId);
							}
						}

					} else {
						Toast.makeText(context, getString(2131296640), Toast.LENGTH_SHORT).show();
					}
					Log.i("videoBtn", "taskID =" + currentTaskId + ",mediaTypeID =" + mediaTypeId);
				} else {
					Toast.makeText(context, getString(2131296822), Toast.LENGTH_SHORT).show();
				}
			} else {
				sportsApp.TyrLoginAction(this, getString(2131296432), getString(2131296348));
			}
			break;
		case 2131428274: // voice
			if (sportsApp.LoginOption == true) {
				if (sportsApp.isStartY == true) {
					if (sportsApp.isOpenNetwork()) {
						if (pathPoints.size() < 2) {
							Toast.makeText(context, getString(2131296823), Toast.LENGTH_SHORT).show();
						} else if (sportSeconds > 0) {
							// Type 2 opens UploadActivity instead of a capture intent.
							mediaTypeId = 2;
							mediaRequested = true;
							stateEditor.putInt("mediaTypeID", mediaTypeId);
							stateEditor.commit();
							if (currentTaskId > 0) {
								openMediaCapture(mediaTypeId);
							} else {
								openMediaCapture(mediaTypeId);
							}
						}

					} else {
						Toast.makeText(context, getString(2131296640), Toast.LENGTH_SHORT).show();
					}
					Log.i("voiceBtn", "taskID =" + currentTaskId + ",mediaTypeID =" + mediaTypeId);
				} else {
					Toast.makeText(context, getString(2131296822), Toast.LENGTH_SHORT).show();
				}
			} else {
				sportsApp.TyrLoginAction(this, getString(2131296432), getString(2131296348));
			}
			break;
		case 2131428290: // refresh
			updateNow();
			break;
		case 2131428231: // show / hide panel
			// Hides or shows the data panel and swaps the toggle icon to match.
			if (panelHidden) {
				panelLayout.setVisibility(View.VISIBLE);
				panelToggleButton.setBackgroundResource(2130838027);
				panelHidden = false;
			} else {
				panelLayout.setVisibility(View.GONE);
				panelToggleButton.setBackgroundResource(2130838028);
				panelHidden = true;
			}
			break;
		case 2131428271: // voice prompts on / off
			if (voiceOn) {
				voiceOn = false;
				voiceToggle.setBackgroundResource(2130838092);
				Toast.makeText(context, getResources().getString(2131296898), Toast.LENGTH_SHORT).show();
			} else {
				voiceOn = true;
				voiceToggle.setBackgroundResource(2130838080);
				Toast.makeText(context, getResources().getString(2131296899), Toast.LENGTH_SHORT).show();
			}
			// Saved under "voiceon" in the "sports" + uid prefs, and onCreate reads it back to set
			// the icon.
			editor = lockScreenPrefs.edit();
			editor.putBoolean("voiceon", voiceOn);
			editor.commit();

			break;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		useActionBar = CompatUtil.hasActionBar();
		// Without an action bar the title is removed, and the bottom buttons take over the
		// controls.
		if (useActionBar == false) {
			getWindow().setUiOptions(0);
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		setContentView(2130903225);

		context = SportingMapActivity.this;
		sportsApp = (SportsApp) getApplication();
		// Cleared here and set by startSport, so the media buttons stay blocked until recording
		// starts.
		sportsApp.isStartY = false;
		sportsApp.addActivity(this);

		imageLoaderBuilder = new ImageLoaderBuilder(this, 0, 0);
		imageWorker = imageLoaderBuilder.build();

		PushAgent.getInstance(this).onAppStart();

		sportPrefs = getSharedPreferences("sports" + sportsApp.getSportUser().getUid(), MODE_PRIVATE);

		mapView = (MapView) context.findViewById(2131427969);
		if (baiduMap == null) {
			baiduMap = mapView.getMap();
			// hide the zoom controls
			for (int i = 0; i < mapView.getChildCount(); i++) {
				// Stops at the first ZoomControls child found among the map view's children.
				View child = mapView.getChildAt(i);
				if (child instanceof ZoomControls) {
					child.setVisibility(View.GONE);
					break;
				}
			}
			uiSettings = baiduMap.getUiSettings();
			uiSettings.setZoomGesturesEnabled(true);
			uiSettings.setCompassEnabled(false); // 隐藏指南针
			baiduMap.setMyLocationEnabled(true);
			baiduMap.setOnMapLoadedCallback(new BaiduMapLoadedListener(this));
			baiduMap.setOnMarkerClickListener(new BaiduMarkerClickListener(this));
			baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		}

		// The Baidu client asks for a high-accuracy fix with GPS every 5000 ms in bd09ll
		// coordinates; it runs alongside the raw GPS updates from initGpsListener.
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();// 对定位进行全局参数设置
		option.setOpenGps(true); // 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setCoorType("bd09ll"); // 设置返回坐标类型
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		locationClient.setLocOption(option);
		locationClient.start();

		initGpsListener();

		// Route lines are 12 px wide, opaque orange (242, 109, 27); splitPath draws finished
		// segments with the same values.
		linePolylineOptions = new PolylineOptions().width(12).color(Color.argb(255, 242, 109, 27));

		// 开始图标
		startMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				2130837706)));
		// 结束图标
		endMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
				2130837705)));

		Bundle params = new Bundle();
		params.putString("message", getResources().getString(2131296418));
		// The wait dialog is shown at once. The media wait dialog is only built here, and
		// onActivityResult shows it.
		progressDialog = createDialog(1, params, 0);
		progressDialog.show();

		params = new Bundle();
		params.putString("message", getResources().getString(2131296527));
		mediaDialog = createDialog(1, params, 0);

		initViews();
		initSportState();

		if (useActionBar) {
			getActionBar().setDisplayShowHomeEnabled(false);
			getActionBar().setDisplayShowTitleEnabled(false);
			ActionBar actionBar = getActionBar();
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
			actionBar.addTab(actionBar.newTab().setIcon(2130837875).setTabListener(this));
			actionBar.addTab(actionBar.newTab().setIcon(2130837872).setTabListener(this));
			CompatUtil.applyNavigationStyle(actionBar, true);
			CompatUtil.applyTitleStyle(actionBar, true);
			CompatUtil.applyTabStyle(actionBar, true);
		}

		// lockOpen starts false and is saved as "lockisopen", so scheduleUpdate and startSport are
		// not blocked when the activity starts.
		lockScreenPrefs = getSharedPreferences("sports" + userId, MODE_PRIVATE);
		lockScreenEnabled = lockScreenPrefs.getBoolean("lockScreen", false);
		lockOpen = false;
		SharedPreferences.Editor editor = lockScreenPrefs.edit();
		editor.putBoolean("lockisopen", lockOpen);
		editor.commit();
		voiceOn = lockScreenPrefs.getBoolean("voiceon", true);
		if (voiceOn) {
			voiceToggle.setBackgroundResource(2130838080);
		} else {
			voiceToggle.setBackgroundResource(2130838092);
		}

		alarmScheduler = AlarmScheduler.getInstance(getApplicationContext());

		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("com.valroto.exercise.pedometer.TimerReceiver.alarmclock");
		registerReceiver(alarmReceiver, intentfilter);

		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created unheld; startSport, resumeSport and onResume acquire it.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, getClass().getCanonicalName());

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// startLatLng is still null here, so on a device with an accelerometer the sport starts
		// at once without waiting for a fix.
		if (firstStart) {
			// tabState becomes 2, so the second tab acts as pause from the start.
			if (startLatLng != null && gpsLevel > 0 || stepSensor != null) {
				startSport();
				tabState = 2;
				firstStart = false;
			} else {
				if (gpsLevel > 0) {
					Toast.makeText(context, getString(2131296821), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	public void onDestroy() {
		if (locationListener != null && locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			Log.i("unregisterLocation", "注销定位监听！");
		}
		if (locationManager != null) {
			locationManager.removeUpdates(locationListenerImpl);
			locationManager.unregisterGnssStatusCallback(gnssCallback);
		}
		if (timer != null) {
			timer.cancel();
		}
		if (alarmScheduler != null) {
			alarmScheduler.cancelAlarm();
		}
		if (baiduMap != null) {
			baiduMap.clear();
			baiduMap = null;
		}
		if (mapView != null) {
			mapView.onDestroy();

			mapView = null;
		}

		if (locationClient != null) {
			locationClient.stop();
		}

		// The lists are set to null, so nothing may add track points after this point.
		if (pathPoints != null) {
			pathPoints.clear();// 清除运动路径点集合
			pathPoints = null;
		}
		if (segmentPoints != null) {
			segmentPoints.clear();
			segmentPoints = null;
		}
		if (uploadParams != null) {
			uploadParams.clear();
			uploadParams = null;
		}

		if (dbHelper != null) {
			dbHelper.close();
		}

		if (serviceStarted) {
			stopPedometerService();
			serviceStarted = false;
			Log.i("stopService", "关闭服务！");
		}

		// The wake lock is set to null only in this branch, after its release.
		if (lockScreenEnabled == false && wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}

		cancelUpdate();
		uiTimerHandler.removeMessages(1);
		stopService(new Intent(this, SportServices.class));
		if (timerHandler != null) {
			timerHandler.removeMessages(1);
			timerHandler.removeMessages(2);
			timerHandler.removeMessages(3);
			timerHandler.removeMessages(4);
		}

		unregisterReceiver(alarmReceiver);
		sensorManager.unregisterListener(this);
		vibrator.cancel();

		sportsApp = null;

		// stepPrefs is assigned in onResume, so this assumes onResume has run. For types 0, 1 and
		// 3 the step service is unbound and the stored steps are reset to 0.
		if (sportType == 0 || sportType == 1 || sportType == 3) {
			unbindStepService();

			SharedPreferences.Editor editor = stepPrefs.edit();
			editor.putInt("steps", 0);
			editor.commit();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is always consumed by returning true. While the lock screen is open it does
			// nothing. Once started, it opens the end dialog like showEndDialog but leaves the
			// wake lock as it is; before the start, it closes the activity.
			if (lockOpen == false) {
				if (sportStarted) {
					Log.v("SportingMapActivity", "KEYCODE_BACK onKeyDown");
					sportStarted = false;
					running = false;
					Bundle params = new Bundle();
					params.putString("title", getString(2131296346));
					params.putString("message", getString(2131296824));
					createDialog(2, params, 0);
					cancelUpdate();
					if (alarmScheduler != null) {
						alarmScheduler.cancelAlarm();
					}
				} else {
					finish();
				}
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// Setting this stops updateLocationInfo from changing the views until onResume clears it.
		inBackground = true;

		// The offline map object is destroyed here and rebuilt in onResume, so one exists only
		// while in the foreground.
		if (mOffline != null) {
			mOffline.destroy();
			mOffline = null;
		}

		if (mapView != null) {
			mapView.onPause();
		}

		if (lockScreenEnabled == false && wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		// The periodic update stops while hidden; onResume queues it again.
		cancelUpdate();

		// The media wait dialog is dismissed so it is not left open behind another screen.
		if (mediaDialog != null && mediaDialog.isShowing()) {
			mediaDialog.dismiss();
		}

		super.onPause();

		Log.i("onPause", "onPause！");

		Analytics.endPage("SportingMapActivity");
		Analytics.pauseSession(context);
		YDAgent.appAgent().onPageEnd("SportingMapActivity");
		YDAgent.appAgent().onPause(context);

		// The service is unbound on pause if it was recorded as running.
		if (this.serviceWasRunning) {
			// serviceWasRunning is read in onResume, so this unbind pairs with the bind made
			// there.
			unbindStepService();
		}
	}

	@Override
	public void onResume() {
		inBackground = false;

		// The wake lock is taken again only during active, unpaused recording.
		if (running && !isPaused && lockScreenEnabled == false && wakeLock != null && !wakeLock.isHeld()) {
			wakeLock.acquire();
		}

		if (mapView != null) {
			mapView.onResume();
		}

		mOffline = new MKOfflineMap();
		mOffline.init(new OfflineMapStateListener(this));

		if (running) {}

		scheduleUpdate();

		// The step count is kept in a "UID" + uid prefs file, separate from the "sports" + uid
		// file.
		stepPrefs = getSharedPreferences("UID" + Integer.toString(sportsApp.getSportUser().getUid()),
				MODE_PRIVATE);

		// Start and Bind the pedometer service
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		pedometerPrefs = new PedometerPrefs(defaultPrefs);
		// The value written by startStepService: true means a service already runs and only needs
		// binding.
		serviceWasRunning = sportPrefs.getBoolean("mservice_running", false);
		userId = sportsApp.getSportUser().getUid();

		stateSharedPrefs = context.getSharedPreferences("sport_state_" + userId, Context.MODE_PRIVATE);
		sportType = stateSharedPrefs.getInt("typeId", 1);

		// Only step-based types 0, 1 and 3 use the step service. The first time, the step count is
		// reset, the service is started and bound, and serviceRunningOnce ensures later resumes
		// only bind again.
		if (sportType == 0 || sportType == 1 || sportType == 3) {
			sportTypeBadge.setVisibility(View.VISIBLE);

			if (serviceWasRunning || serviceRunningOnce) {
				bindStepService();
			} else {
				if (!serviceRunningOnce) {
					SharedPreferences.Editor editor = stepPrefs.edit();
					editor.putInt("steps", 0);
					editor.commit();
				}

				startStepService();
				bindStepService();

				serviceRunningOnce = true;
			}
		} else {
			// Other types hide the badge and the second image view.
			sportTypeBadge.setVisibility(View.INVISIBLE);
			imageView2.setVisibility(View.GONE);
		}

		Analytics.startPage("SportingMapActivity");
		Analytics.resumeSession(context);

		YDAgent.appAgent().onPageStart("SportingMapActivity");
		YDAgent.appAgent().onResume(context);

		Log.i("SportingMapActivity", "onResume()");
		super.onResume();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events are passed on, as their x, y and z values.
		if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
			onAcceleration(event.values[0], event.values[1], event.values[2]);

		}
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction arg1) {
		// Reselecting the first tab after the start asks to end the sport; before the start it
		// shows a toast.
		if (tab.getPosition() == 0 && tabState != 1) {
			if (sportStarted) {
				showEndDialog();
			} else {
				Toast.makeText(context, getString(2131296822), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onTabSelected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		Log.i("", "tester arg0 getpostion2" + arg0.getPosition() + "--" + tabState);
		// The second tab steps through tabState: 1 starts the sport, 2 pauses, 3 resumes. While
		// locked, pause and resume are refused, and tabState does not change.
		if (arg0.getPosition() == 1 && tabState == 2) {
			if (!isLocked) {
				tabState = 3;
				if (!isPaused) {
					sportLogger = new SportLogger(getApplicationContext(), "female", "pause", null);
					sportLogger.start();
					pauseSport();
					manualPause = true;
				}
			} else {
				Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
			}
		}
		else if (arg0.getPosition() == 1 && tabState == 1) {
			Log.i("", "tester access 刚进来");
			if (firstStart) {
				// Same start condition and countdown choice as the start button, but the countdown
				// uses GpsLostRunnable.
				if (startLatLng != null && gpsLevel > 0 || stepSensor != null) {

					if (countdownTime > 0) {
						countdownIndex = countdownTime;
						new Thread(new GpsLostRunnable(this)).start();
					} else {
						startSport();
					}
					tabState = 2;
					firstStart = false;
				} else {
					// When starting is refused, the tabs are rebuilt with their start icons.
					getActionBar().removeAllTabs();
					ActionBar actionBar = getActionBar();
					actionBar.addTab(actionBar.newTab().setIcon(2130837875).setTabListener(this));
					actionBar.addTab(actionBar.newTab().setIcon(2130837872).setTabListener(this));

					if (gpsLevel > 0) {
						Toast.makeText(context, getString(2131296821), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		else if (arg0.getPosition() == 1 && tabState == 3) {
			if (!isLocked) {
				tabState = 2;
				if (isPaused) {
					Log.i("", "tester access 暂停3");
					sportLogger = new SportLogger(getApplicationContext(), "female", "continue", null);
					sportLogger.start();
					resumeSport();
					manualPause = false;
				}
			} else {
				Toast.makeText(context, getString(2131296820), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches no view consumes reach the activity. Pressing or dragging drops the pending
		// update, and lifting queues it again 10 s later.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelUpdate();
			break;

		case MotionEvent.ACTION_MOVE:
			cancelUpdate();
			break;

		case MotionEvent.ACTION_UP:
			scheduleUpdate();
			break;
		}
		return super.onTouchEvent(event);
	}

}
