/*
 * Runs a sleep-monitoring screen: tapping Start begins a session that reads the accelerometer,
 * schedules a repeating 50 ms timer task, listens for screen on/off broadcasts and starts
 * SleepService, and a second tap ends it. detectStep turns acceleration magnitude into a wave
 * level and a count of movements spaced more than two minutes apart; onTimerTick reads that level,
 * clears it, redraws the stopwatch view and at five-minute marks saves an interim record. On stop,
 * sessions of at least ten minutes become a TestResultRecord rated by computeRating, saved through
 * DataManager and submitted on a background thread. The session lives in shared fields, so
 * startTimer and startSleep must run before stopSleep, and stopSleep and resetState return those
 * fields to zero. Back and exit are refused while a session runs, and refreshIndex picks a daily
 * tip.
 */
package com.valroto.exercise.newversion.act;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.newversion.SleepService;
import com.valroto.exercise.newversion.TimeFormatUtil;
import com.valroto.exercise.newversion.view.StopWatchView;
import com.valroto.exercise.util.FormatUtil;
import db.DataManager;
import order.TestResultRecord;
import order.RecordIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SleepMainActivity extends AbstractBaseActivity implements
		View.OnClickListener {

	/**
	 * View ids given to buttons built or inherited here, matched by the constant cases in onClick;
	 * they must not clash with each other or with R.id values in the layout.
	 */
	private final int rightButtonId = 100;
	private final int startButtonId = 101;
	private final int historyButtonId = 103;
	private final int backButtonId = 102;

	private StopWatchView stopWatchView;
	private TextView startButton, indexView;
	TextView timeView;
	boolean running;

	/**
	 * timing is true while the current stretch is being counted. totalSeconds adds up each stretch
	 * as (pauseMillis - resumeMillis) / 1000 when it ends.
	 */
	boolean timing;
	boolean paused;
	long startMillis;
	private long endMillis;
	long pauseMillis;
	long resumeMillis;
	long totalSeconds;

	float lastX = 0, lastY = 0, lastZ = 0;
	private long lastSampleMillis = 0;
	private long lastStepMillis;
	private int stepCount;

	private SensorManager sensorManager;
	private int stepPhase = 0;

	Context context;
	Handler handler;
	private Timer timer = new Timer();
	private TimerTask timerTask;
	/**
	 * Wave level from 1 to 3 set by detectStep; onTimerTick maps it to a bar height and then sets
	 * it back to 0, so each wave entry reflects only readings since the previous tick.
	 */
	private int stepLevel = 0;
	TestResultRecord exerciseRecord;
	DataManager dbHelper;
	private String recordId;
	private String todayDate;
	String startTimeText;
	private String endTimeText;
	private boolean serviceStarted = false;
	private String[] tipArray;
	private ImageButton rightButton;

	SportsApp app;

	public final SensorEventListener sensorListener = new AccelerometerListener(
			this);

	BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

	Handler uiHandler = new SaveResultHandler(this);

	/**
	 * Timer period in milliseconds, also added to elapsedTicks on each onTimerTick call; 20 ticks
	 * of 50 ms make one second, which matches the -20 wrap of scrollOffset and the 1000 ms spacing
	 * of timeLabels.
	 */
	int tickInterval = 50;

	int scrollOffset = 0;
	String[] timeLabels = new String[30];
	/**
	 * Holds at most 120 bar heights, one per tick, which is six seconds of wave at 50 ms ticks.
	 */
	ArrayList waveList = new ArrayList<>();

	long elapsedTicks;

	/**
	 * Rating is the share of the session left after subtracting totalDuration and a cost per
	 * counted movement, then clamped to between 0.1 and 0.93. Up to two hours, the first two
	 * movements are free and each later one costs 120 s: 3600 s total, totalDuration 600,
	 * stepCount 4 gives (3600-600-240)/3600 ≈ 0.767. Longer sessions charge at least 600 s and 240
	 * s per movement: 10800 s, totalDuration 300, stepCount 3 gives (10800-600-720)/10800 ≈ 0.878.
	 */
	private String computeRating(long totalDuration) {
		String rating = "";
		int sampleInterval = 120;
		// Integer division by 1000 drops partial seconds before the value becomes a double.
		double totalTime = (endMillis - startMillis) / 1000;
		if (totalTime <= 7200) {
			if (stepCount >= 2) {
				rating = (totalTime - totalDuration - (stepCount - 2)
						* sampleInterval)
						/ totalTime
						+ "";
			} else {
				rating = (totalTime - totalDuration - stepCount * sampleInterval)
						/ totalTime + "";
			}
		} else {
			rating = (totalTime - (totalDuration >= 600 ? totalDuration : 600) - stepCount
					* (sampleInterval * 2))
					/ totalTime + "";
		}
		// The computed value passes through a String and is parsed back here before clamping.
		double ratingNum = Double.valueOf(rating);
		if (ratingNum < 0) {
			FormatUtil.formatDecimal(0.1);
			rating = "0.1";
		} else if (ratingNum > 0.93) {
			rating = FormatUtil.formatDecimal(0.93);
		} else {
			rating = FormatUtil.formatDecimal(ratingNum);
		}
		return rating;
	}

	Dialog dialog = null;
	private TextView dialogText;

	/**
	 * The dialog is built lazily once, 80% of screen width, and reused; the message is reset only
	 * while the dialog is not already showing.
	 */
	private void showWaitDialog(String message) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.mydialog);
			LayoutInflater mInflater = this.getLayoutInflater();
			View dialogContent = mInflater.inflate(
					R.layout.common_wait_dialog_layout, null);
			dialogText = (TextView) dialogContent
					.findViewById(R.id.message_view);
			dialogText.setText(message);
			dialogContent.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			dialog.setContentView(dialogContent);
		}
		if (dialog != null) {
			if (!dialog.isShowing() && !isFinishing() && dialogText != null) {
				dialogText.setText(message);
			}
		}
		dialog.show();
		Log.i(tag, "isFirstshow----");
	}

	/**
	 * Shows the wait dialog first, then hands the record to a SubmitSleepRecordThread started with
	 * this activity.
	 */
	private void uploadRecord(TestResultRecord record) {
		showWaitDialog(getResources().getString(
				R.string.common_submiting_record));
		SubmitSleepRecordThread submitAsyncTask = new SubmitSleepRecordThread(
				this, record);
		submitAsyncTask.start();

	}

	/**
	 * Reuses the same Timer for each session; stopSleep cancels only the task, while resetState
	 * cancels and nulls the Timer, after which this method cannot schedule again.
	 */
	private void startTimer() {
		timerTask = new TickTimerTask(this);
		timer.schedule(timerTask, 0, tickInterval);
	}

	/**
	 * Each call records the start time, builds recordId from the user id followed by startMillis
	 * (user 42 and startMillis 5000 give "425000"), and registers the screen receiver that
	 * stopSleep later unregisters.
	 */
	private void startSleep() {
		running = true;
		startButton.setText(getResources().getString(R.string.stop));
		sensorManager.registerListener(sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		startMillis = System.currentTimeMillis();
		Date date = new Date(startMillis);
		startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(date);
		recordId = String.valueOf(app.getSportUser().getUserId()) + startMillis;
		timing = true;
		paused = true;
		resumeMillis = System.currentTimeMillis();
		registerScreenReceiver();
		// Syncing runs only with a session id and an open network, while ClearSessionTask runs on
		// every start.
		if (app != null && app.getSessionId() != null && app.isOpenNetwork()) {
			syncRecords();
		}
		new ClearSessionTask(this).execute(new Void[0]);
	}

	/**
	 * Must only follow startSleep, because unregisterReceiver throws IllegalArgumentException for
	 * a receiver that is not registered.
	 */
	private void stopSleep() {
		running = false;
		startButton.setText(getResources().getString(R.string.start));

		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}

		endMillis = System.currentTimeMillis();
		Date date = new Date(endMillis);
		endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(date);
		unregisterReceiver(screenReceiver);
		paused = false;
		timing = false;
		pauseMillis = System.currentTimeMillis();
		// Closes the open stretch so totalSeconds covers the time since resumeMillis before the
		// record is built.
		totalSeconds = totalSeconds + ((pauseMillis - resumeMillis) / 1000);
		if (timer != null) {
			if (timerTask != null) {
				timerTask.cancel();
			}
		}
		long duration = (endMillis - startMillis) / 1000;
		// 睡眠小于10分钟，不记录
		if (duration < (10 * 60)) {
			Toast.makeText(context,
					getResources().getString(R.string.less_sleep_ten_hour),
					Toast.LENGTH_SHORT).show();
		} else if (paused) {
			Toast.makeText(context,
					getResources().getString(R.string.keep_pause_sleeping),
					Toast.LENGTH_SHORT).show();
		} else {
			exerciseRecord = new TestResultRecord();
			exerciseRecord.setUid(app.getSportUser().getUserId() + "");
			exerciseRecord.setRecordId(recordId);
			exerciseRecord.setStartTime(startTimeText);
			exerciseRecord.setEndTime(endTimeText);
			exerciseRecord.setRating(computeRating(totalSeconds));
			exerciseRecord.setTotalSeconds(totalSeconds + "");
			exerciseRecord.setStepCount(stepCount + "");
			dbHelper.saveRecord(true, exerciseRecord);
			uploadRecord(exerciseRecord);
		}
		// Clears all session state and stops SleepService so the next Start begins from zero; the
		// Timer itself stays usable.
		stepCount = 0;
		stepPhase = 0;
		totalSeconds = 0;
		recordId = "";
		startTimeText = "";
		endTimeText = "";
		paused = false;
		exerciseRecord = null;
		startMillis = 0;
		endMillis = 0;
		pauseMillis = 0;
		resumeMillis = 0;
		totalSeconds = 0;
		waveList.clear();
		elapsedTicks = 0;
		scrollOffset = 0;
		serviceStarted = false;
		stopService(new Intent(this, SleepService.class));
	}

	private void registerScreenReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, mFilter);
	}

	/**
	 * Keeps a per-user tip index that advances by one on each new day and wraps after 31: a stored
	 * 5 shows tip 6, a stored 31 goes back to tip 0. With no stored index, 0 is saved and tip 0
	 * shown. Any exception, such as an index past the tip array, is swallowed and leaves the tip
	 * text unchanged.
	 */
	private void refreshIndex() {
		RecordIndex index = dbHelper.getRecordIndex();
		try {
			if (index == null) {
				ContentValues values = new ContentValues();
				values.put("uid", app.getSportUser().getUserId());
				values.put("times", todayDate);
				values.put("indexs", 0);
				dbHelper.saveRecordIndex(values, false);
				indexView.setText(tipArray[0]);
			} else {
				// todayDate is in yyyyMMdd form, so any day change, not just the next day,
				// advances the tip.
				if (!todayDate.equals(index.getTimes())) {
					int yuIndex = index.getIndex();
					if (yuIndex == 31) {
						ContentValues values = new ContentValues();
						values.put("uid", app.getSportUser().getUserId());
						values.put("times", todayDate);
						values.put("indexs", 0);
						dbHelper.updateRecordIndex(values, app.getSportUser()
								.getUserId());
						indexView.setText(tipArray[0]);
					} else {
						ContentValues values = new ContentValues();
						values.put("uid", app.getSportUser().getUserId());
						values.put("times", todayDate);
						values.put("indexs", yuIndex + 1);
						dbHelper.updateRecordIndex(values, app.getSportUser()
								.getUserId());
						indexView.setText(tipArray[yuIndex + 1]);
					}
				} else {
					indexView.setText(tipArray[index.getIndex()]);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Session time is taken in whole seconds from startMillis, so each modulo test below stays
	 * true for every tick falling inside that second.
	 */
	final void onTimerTick() {
		int totalDuration = (int) ((System.currentTimeMillis() - startMillis) / 1000);
		// Every 300 s (300, 600, ...), builds a record including the still-open stretch while
		// timing and saves it with saveRecord(false, ...), without totals or step count.
		if (totalDuration % (5 * 60) == 0 && !paused) {
			endMillis = System.currentTimeMillis();
			Date date = new Date(endMillis);
			endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(date);
			long records = totalSeconds;
			if (timing) {
				records = totalSeconds
						+ ((System.currentTimeMillis() - resumeMillis) / 1000);
			} else {
				records = totalSeconds;
			}
			exerciseRecord = new TestResultRecord();
			exerciseRecord.setUid(app.getSportUser().getUserId() + "");
			exerciseRecord.setRecordId(recordId);
			exerciseRecord.setStartTime(startTimeText);
			exerciseRecord.setEndTime(endTimeText);
			exerciseRecord.setRating(computeRating(records));
			dbHelper.saveRecord(false, exerciseRecord);
		}

		// Every 3600 s, builds a full record with totals and step count and, with an open network,
		// launches FetchSleepRecordTask and CloseSessionTask with this activity.
		if (totalDuration % (60 * 60) == 0 && !paused) {
			endMillis = System.currentTimeMillis();
			Date date = new Date(endMillis);
			endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(date);
			long records = totalSeconds;
			if (timing) {
				records = totalSeconds
						+ ((System.currentTimeMillis() - resumeMillis) / 1000);
			} else {
				records = totalSeconds;
			}
			exerciseRecord = new TestResultRecord();
			exerciseRecord.setUid(app.getSportUser().getUserId() + "");
			exerciseRecord.setRecordId(recordId);
			exerciseRecord.setStartTime(startTimeText);
			exerciseRecord.setEndTime(endTimeText);
			exerciseRecord.setRating(computeRating(records));
			exerciseRecord.setTotalSeconds(records + "");
			exerciseRecord.setStepCount(stepCount + "");

			if (app.isOpenNetwork()) {
				new FetchSleepRecordTask(this).execute(new Void[0]);
				new CloseSessionTask(this).execute(new Void[0]);
			}
		}

		elapsedTicks += tickInterval;
		if (running) {
			timeView
					.setText(TimeFormatUtil
							.formatTimeWithHundredths(System.currentTimeMillis()
									- startMillis));
		}

		// Shifts the scale one step per tick and wraps after 20 steps, so labels recomputed below
		// advance one second per full cycle.
		scrollOffset--;
		if (scrollOffset <= -20) {
			scrollOffset = 0;
		}

		for (int i = 0; i < timeLabels.length; i++) {
			timeLabels[i] = TimeFormatUtil.formatTime(elapsedTicks + i * 1000);
		}

		// Drops the oldest height before adding, keeping the list at 120 entries.
		if (waveList.size() >= 120) {
			waveList.remove(0);
		}
		if (stepLevel == 1) {
			waveList.add(55);
		} else if (stepLevel == 2) {
			waveList.add(45);
		} else if (stepLevel == 3) {
			waveList.add(35);
		} else if (stepLevel == 4) {
			waveList.add(25);
		} else if (stepLevel == 5) {
			waveList.add(15);
		} else {
			waveList.add(0);
		}

		stepLevel = 0;
		stopWatchView.setData(timeLabels, scrollOffset, waveList);
	}

	private void syncRecords() {
		new FetchSleepDataTask(this).execute(new Void[0]);
	}

	@Override
	public void initData() {

	}

	/**
	 * Uses the magnitude of the acceleration vector, about 9.8 at rest. Readings within 200 ms of
	 * the last accepted one are skipped. Bands are (8.8, 9.4] for level 1, [8.5, 8.8] for level 2
	 * and below 8.5 for level 3; above 9.4 nothing happens. The first accepted reading only stamps
	 * lastStepMillis; later ones raise stepCount only when more than 120 whole seconds have passed
	 * since that stamp, otherwise just stepPhase grows.
	 */
	public void detectStep(float x, float y, float z) {
		float sqrt = (float) Math.sqrt(x * x + y * y + z * z);
		if (System.currentTimeMillis() >= lastSampleMillis + 200) {
			if (sqrt <= 9.4 && sqrt > 8.8) {
				stepLevel = 1;
				lastSampleMillis = System.currentTimeMillis();
				if (stepPhase == 0) {
					lastStepMillis = System.currentTimeMillis();
					stepPhase++;
				} else {
					if (((System.currentTimeMillis() - lastStepMillis) / 1000) > 120) {
						stepCount++;
						lastStepMillis = System.currentTimeMillis();
					} else {
						stepPhase++;
					}
				}
			}

			if (sqrt <= 8.8 && sqrt >= 8.5) {
				stepLevel = 2;
				lastSampleMillis = System.currentTimeMillis();
				if (stepPhase == 0) {
					lastStepMillis = System.currentTimeMillis();
					stepPhase++;
				} else {
					if (((System.currentTimeMillis() - lastStepMillis) / 1000) > 120) {
						stepCount++;
						lastStepMillis = System.currentTimeMillis();
					} else {
						stepPhase++;
					}
				}
			}
			if (sqrt < 8.5) {
				stepLevel = 3;
				lastSampleMillis = System.currentTimeMillis();

				if (stepPhase == 0) {
					lastStepMillis = System.currentTimeMillis();
					stepPhase++;
				} else {
					if (((System.currentTimeMillis() - lastStepMillis) / 1000) > 120) {
						stepCount++;
						lastStepMillis = System.currentTimeMillis();
					} else {
						stepPhase++;
					}
				}
			}

		}

	}

	@Override
	public void readIntentTitle(Intent intent) {
		title = getResources().getString(R.string.item_sleep);
	}

	@Override
	public void initViews() {
		// Layout, app, dbHelper and views must be ready here because onClick, refreshIndex and
		// onTimerTick use them without null checks.
		setContentLayout(R.layout.new_sleep_layout);
		app = (SportsApp) getApplication();
		context = this;
		startButton = (TextView) findViewById(R.id.start_view);
		indexView = (TextView) findViewById(R.id.tips_view);
		startButton.setOnClickListener(this);
		findViewById(R.id.history_view).setOnClickListener(this);

		dbHelper = DataManager.getInstance(getApplicationContext());

		rightButton = new ImageButton(this);
		rightButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_item_btn));
		rightButton
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		rightButton.setId(rightButtonId);
		// The right-hand button and its inherited layout share one listener type and are told
		// apart by ids 100 and 102.
		rightButton.setOnClickListener(new ExampleButtonListener(this));
		this.showRightBtn(rightButton);
		this.rightButtonLayout.setPadding(0, 0, SportsApp.dip2px(17f), 0);
		this.rightButtonLayout.setId(backButtonId);
		this.rightButtonLayout.setOnClickListener(new ExampleButtonListener(this));

		tipArray = getResources().getStringArray(R.array.sleep_tips_list);
		todayDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// Without a logged-in user, the stored index is skipped and the first tip is shown.
		if (app != null && app.getSportUser() != null) {
			refreshIndex();
		} else {
			indexView.setText(tipArray[0]);
		}

		// The inherited exit and close buttons are routed into onClick through ids 101 and 103.
		exitButton.setId(startButtonId);
		exitButton.setOnClickListener(this);
		closeButton.setId(historyButtonId);
		closeButton.setOnClickListener(this);

		handler = new TimerHandler(this);
		stopWatchView = (StopWatchView) findViewById(R.id.stopWatchView);
		timeView = (TextView) findViewById(R.id.time_view);

	}

	@Override
	public void initSensor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onRestoreState() {

	}

	/**
	 * Unregisters the screen receiver only while running, matching the registration made in
	 * startSleep, and stops SleepService only if this screen started it.
	 */
	@Override
	public void resetState() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		if (running) {
			unregisterReceiver(screenReceiver);
		}
		stepCount = 0;
		stepPhase = 0;
		totalSeconds = 0;
		recordId = "";
		startTimeText = "";
		endTimeText = "";
		paused = false;
		exerciseRecord = null;
		startMillis = 0;
		endMillis = 0;
		pauseMillis = 0;
		resumeMillis = 0;
		lastSampleMillis = 0;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
		tipArray = null;
		waveList.clear();
		elapsedTicks = 0;
		scrollOffset = 0;
		if (serviceStarted) {
			this.stopService(new Intent(this, SleepService.class));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both inherited buttons close the screen, but only when no session is running.
		case startButtonId:
		case historyButtonId:
			if (running) {
				Toast.makeText(context,
						getResources().getString(R.string.not_finsh_sleep),
						Toast.LENGTH_SHORT).show();
			} else {
				this.finish();
			}
			break;
		case R.id.start_view:
			// A session starts only for a logged-in user with a nonzero id; the timer is scheduled
			// before startSleep sets startMillis.
			if (!running) {
				if (app.LoginOption && app.getSportUser() != null
						&& app.getSportUser().getUserId() != 0) {
					startTimer();
					startSleep();
					startService(new Intent(this, SleepService.class));
					serviceStarted = true;
				} else {
					Toast.makeText(
							context,
							getResources().getString(
									R.string.common_register_tips),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				stopSleep();
			}
			break;
		case R.id.history_view:
			if (!running) {

				// Online, the wait dialog stays up while LoadSleepListTask runs; offline, the
				// history screen opens at once.
				if (app.isOpenNetwork()) {
					showWaitDialog(getResources().getString(R.string.loading));
					new LoadSleepListTask(this).execute(new Void[0]);
				} else {
					startActivity(new Intent(context,
							SleepHistoryActivity.class));
				}
			} else {
				Toast.makeText(context,
						getResources().getString(R.string.not_finsh_sleep),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (running) {
				Toast.makeText(context,
						getResources().getString(R.string.not_finsh_sleep),
						Toast.LENGTH_SHORT).show();
			} else {
				this.finish();
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
