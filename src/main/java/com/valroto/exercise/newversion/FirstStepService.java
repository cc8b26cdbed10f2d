/*
 * Bound service that counts steps and calories from the accelerometer and passes them to one
 * client. ShakeDetector receives sensor events and feeds StepCounter, DistanceTracker and
 * TimedNotifier; the step and calorie listeners store their values on this service and forward
 * them to the StepDataCallback the client sets after binding through LocalBinder. Daily totals are
 * kept per user in a preferences file named "UID" plus the uid, read in onCreate and written back
 * in onDestroy.
 */
package com.valroto.exercise.newversion;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.CadenceTracker;
import com.valroto.exercise.pedometer.CountListener;
import com.valroto.exercise.pedometer.DistanceCalculator;
import com.valroto.exercise.pedometer.DistanceListener2;
import com.valroto.exercise.pedometer.DistanceTracker;
import com.valroto.exercise.pedometer.PedometerPrefs;
import com.valroto.exercise.pedometer.ShakeDetector;
import com.valroto.exercise.pedometer.SimpleDistanceTracker;
import com.valroto.exercise.pedometer.StepCounter;
import com.valroto.exercise.pedometer.TimedNotifier;

import java.util.Date;

public class FirstStepService extends Service {
	private final static String TAG = "name.example.pedometer.StepService";
	private PedometerPrefs stepData;
	private SharedPreferences prefs;
	private SharedPreferences userPrefs;
	private SharedPreferences.Editor prefsEditor;

	private CadenceTracker stepStatistics; 

	private SimpleDistanceTracker distanceTracker; 
	private StepCounter stepCounter; 

	private DistanceCalculator stepRateTracker;

	private DistanceTracker calorieCounter; 

	private TimedNotifier stepRecorder; 

	private ShakeDetector accelListener; 
	private Sensor sensor;
	private SensorManager sensorManager;

	private long lastDate;
	/**
	 * lastSteps holds steps saved from earlier runs of the same day and stepsSinceStart the count
	 * of this run; clients are sent their sum.
	 */
	int lastSteps;
	int stepsSinceStart;

	/**
	 * Latest calorie value from the tracker, replaced on each change rather than added to.
	 */
	float calories;
	StepDataCallback callback;

	private SportsApp app;
	private NotificationManager notificationManager;

	/**
	 * Returns this instance to binding clients, so they call setCallback and the other public
	 * methods directly.
	 */
	private final IBinder binder = new LocalBinder(this);

	private CountListener stepListener = new ServiceStepListener(this);

	private DistanceListener2 calorieListener = new ServiceCalorieListener(
			this);

	private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

	/**
	 * accelListener and sensorManager must exist first, as onCreate arranges; the fastest rate
	 * asks for accelerometer events as often as the device delivers them.
	 */
	final void registerSensor() {
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(accelListener, sensor,
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	final void unregisterSensor() {
		sensorManager.unregisterListener(accelListener);
	}

	private void setupNotification() {
	}

	private void acquirePowerManager() {
		@SuppressWarnings("unused")
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
	}

	/**
	 * Re-reads the default preferences and pushes them into each component; the null checks skip
	 * components not yet created. Sensitivity is stored as a string and parsed as a float, 8.5
	 * when unset, so a non-numeric value throws NumberFormatException.
	 */
	public void reloadSettings() {
		prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		if (accelListener != null)
			accelListener.setLimit(Float.valueOf(prefs.getString(
					"sensitivity", "8.5")));
		if (stepCounter != null)
			stepCounter.refresh();

		if (stepStatistics != null)
			stepStatistics.refresh();
		if (distanceTracker != null)
			distanceTracker.loadSettings();
		if (stepRateTracker != null)
			stepRateTracker.loadSettings();
		if (calorieCounter != null)
			calorieCounter.loadSettings();
		if (stepRecorder != null)
			stepRecorder.refresh();
	}

	public void setCallback(StepDataCallback callback) {
		this.callback = callback;
	}

	/** Starts a bound client's count: it gets the current steps and calories at once. */
	public void startStepCount() {
		// All work is done by reloadSettings.
		reloadSettings();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "[SERVICE] onBind");
		return this.binder;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "[SERVICE] onCreate");
		super.onCreate();

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		setupNotification();
		prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		stepData = new PedometerPrefs(prefs);
		app = (SportsApp) getApplication();
		// Requires a signed-in sport user; the uid keeps each user's totals in a separate file, so
		// uid 42 uses "UID42".
		Log.e(TAG, "UID : " + app.getSportUser().getUid());
		userPrefs = getSharedPreferences("UID"
				+ Integer.toString(app.getSportUser().getUid()), Context.MODE_PRIVATE);

		acquirePowerManager();

		accelListener = new ShakeDetector();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		registerSensor();

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);

		stepCounter = new StepCounter(stepData);

		// The saved steps go into lastSteps; the counter is zeroed again below, so it counts only
		// this run.
		lastSteps = userPrefs.getInt("steps", 0);
		stepCounter.setCount(lastSteps);

		stepCounter.addListener(stepListener);
		// Links the chain: accelerometer events reach ShakeDetector, which feeds StepCounter,
		// which calls stepListener.
		accelListener.addListener(stepCounter);

		calorieCounter = new DistanceTracker(calorieListener, stepData);

		// The saved calorie value becomes the tracker's starting point, 0 when none is stored.
		calories = userPrefs.getFloat("calories", 0.0F);
		calorieCounter.setDistance(calories);
		accelListener.addListener(calorieCounter);
		stepRecorder = new TimedNotifier(stepData);
		accelListener.addListener(stepRecorder);

		reloadSettings();

		// Zeroed after reloadSettings so stepsSinceStart starts from 0 while lastSteps keeps the
		// earlier total.
		stepCounter.setCount(0);

		lastDate = userPrefs.getLong("date", 0l);

		Date saveDate = new Date(lastDate);
		Date nowDate = new Date(System.currentTimeMillis());
		Log.e(TAG, "save day : " + saveDate.getYear() + ":" + saveDate.getMonth()
				+ ":" + saveDate.getDate() + ", now day : " + nowDate.getYear()
				+ ":" + nowDate.getMonth() + ":" + nowDate.getDate());
		// Resets the day's steps when the saved date is earlier in year, month or day of month;
		// with no saved date the stored 0 means the epoch, so the first run resets.
		if (saveDate.getYear() < nowDate.getYear()
				|| saveDate.getMonth() < nowDate.getMonth()
				|| saveDate.getDate() < nowDate.getDate()) {
			lastSteps = 0;
			// Stamps today and zero steps at once, so another start later the same day does not
			// reset again.
			prefsEditor = userPrefs.edit();
			prefsEditor.putLong("date", System.currentTimeMillis());
			prefsEditor.putInt("steps", lastSteps);
			prefsEditor.commit();
		}
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "[SERVICE] onDestroy");

		unregisterReceiver(screenOffReceiver);
		unregisterSensor();

		prefsEditor = userPrefs.edit();
		prefsEditor.putLong("date", System.currentTimeMillis());
		// Stores earlier plus this run's steps: 300 saved and 150 counted now writes 450.
		prefsEditor.putInt("steps", lastSteps + stepsSinceStart);
		prefsEditor.commit();
		notificationManager.cancel(R.string.app_name);

		super.onDestroy();
		sensorManager.unregisterListener(accelListener);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "[SERVICE] onStart");
		super.onStart(intent, startId);
	}
}
