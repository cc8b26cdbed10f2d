/*
 * Builds the dashboard from cached preferences first, then refreshData fills it: steps come from
 * the step service's preference file, while weather, air quality, the user and this month's
 * sessions are fetched in the background and reported to resultHandler. The fragment registers
 * resultHandler with SportsApp while its view exists and unregisters it in onDestroyView. A start
 * click passes a GPS check, then a confirm dialog whose OK starts the countdown on
 * countdownHandler; onCountdownEnd saves the chosen sport for the run screen and opens it.
 */
package com.valroto.exercise.newversion.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.map.SportingMapActivity;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;
import com.valroto.exercise.pedometer.SportTaskDetail;

import database.RecordDatabase;
import order.ExerciseSummary;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The sports dashboard: today's steps and the user's head image, the city's weather and PM2.5,
 * the sport picker and the start button, which counts down ("save_djs" djs_time) before the run
 * screen opens. A start without GPS first offers the location settings. The message button opens
 * the message centre. Steps reach it as message 122 through SportsApp's mHandler.
 */
public class SportsFragment extends Fragment implements View.OnClickListener {
	/** The picker's row of the last chosen sport (0 walk ... 6 golf). */
	static int selectedSportType = 0;

	/**
	 * sportsApp and userSession are set to the same application object.
	 */
	SportsApp sportsApp;
	SportsApp userSession;
	Context appContext;
	/**
	 * The "save_djs" preferences, read here for "djs_remind".
	 */
	SharedPreferences settings;
	/**
	 * The "sports" preferences: cached weather, PM2.5 and the step target.
	 */
	SharedPreferences appPrefs;
	/**
	 * Receives the application's messages and the results of the background tasks, all on the
	 * thread that created the fragment.
	 */
	final Handler resultHandler = new IndexHealthHandler(this);
	/**
	 * Drives the countdown; onCountdownEnd sends it message 4 half a second after the vibration
	 * starts.
	 */
	final Handler countdownHandler = new CountdownHandler(this);

	TextView stepsText, targetText, temperatureText, weatherText, pmText;
	ImageView headImage, weatherIcon, sportsIcon, countdownImage;
	View countdownLayout;
	Animation countdownAnimation;
	Vibrator vibrator;
	Dialog countdownDialog;
	PopupWindow popupWindow;
	PopupWindow sportsPopup;
	int countdownSeconds;
	int remainingSeconds;
	/**
	 * Entry 0 is the "go" image and entry n the djs_n image, so the array covers counts up to 10.
	 */
	final int[] countdownImages = { R.drawable.djs_go, R.drawable.djs_1, R.drawable.djs_2, R.drawable.djs_3,
			R.drawable.djs_4, R.drawable.djs_5, R.drawable.djs_6, R.drawable.djs_7, R.drawable.djs_8, R.drawable.djs_9,
			R.drawable.djs_10 };

	String[] sportsNames;
	/**
	 * Seven entries, one per picker row 0 to 6; rows 4 and 5 share the same icon.
	 */
	final int[] sportsIcons = { R.drawable.run_start_free_default_walking, R.drawable.run_start_default_running,
			R.drawable.run_start_default_cycling, R.drawable.run_start_default_outdoorclimbing,
			R.drawable.run_start_default_ballgames, R.drawable.run_start_default_ballgames,
			R.drawable.run_start_default_exercise };
	/**
	 * Both fields name the sportsIcons array itself, not copies, so a change through any of the
	 * three shows in all of them.
	 */
	final int[] selectedIcons = sportsIcons;
	final int[] unselectedIcons = sportsIcons;
	/**
	 * Saved as "typeId" and "typeDetailId" when the countdown ends.
	 */
	int sportsType = 0;
	int sportsSubType = 0;
	int selectedPosition = 0;

	ExerciseSummary exerciseSummary;
	boolean externalActivityShown = false;
	RecordDatabase sportRecords;
	String startDate;
	String endDate;
	/**
	 * Set by changeTargetMode and read nowhere in this class.
	 */
	private int targetMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sportsApp = (SportsApp) getActivity().getApplication();
		userSession = sportsApp;
		appContext = getActivity().getApplicationContext();
		settings = getActivity().getSharedPreferences("save_djs", Context.MODE_PRIVATE);
		appPrefs = getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		sportsNames = getResources().getStringArray(R.array.dashboard_sports);
		// Starting from the static selectedSportType lets a recreated view keep the sport last
		// picked by any instance.
		selectedPosition = selectedSportType;

		View view = inflater.inflate(R.layout.sports_fragment, container, false);
		stepsText = (TextView) view.findViewById(R.id.dashboard_steps);
		targetText = (TextView) view.findViewById(R.id.dashboard_target);
		temperatureText = (TextView) view.findViewById(R.id.dashboard_temperature);
		weatherText = (TextView) view.findViewById(R.id.dashboard_weather);
		pmText = (TextView) view.findViewById(R.id.dashboard_pm);
		headImage = (ImageView) view.findViewById(R.id.dashboard_head);
		weatherIcon = (ImageView) view.findViewById(R.id.dashboard_weather_icon);
		sportsIcon = (ImageView) view.findViewById(R.id.dashboard_sports_icon);
		countdownLayout = view.findViewById(R.id.dashboard_countdown_layout);
		countdownImage = (ImageView) view.findViewById(R.id.dashboard_countdown_image);
		countdownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.animate);
		// selectedPosition must lie from 0 to 6, or this lookup throws.
		sportsIcon.setImageResource(sportsIcons[selectedPosition]);
		sportsIcon.setOnClickListener(this);
		view.findViewById(R.id.dashboard_start).setOnClickListener(this);
		view.findViewById(R.id.dashboard_message).setOnClickListener(new MessageClickListener(this));

		// Cached values are shown at once, before any fetch answers; the defaults are an empty
		// text and "0".
		temperatureText.setText(appPrefs.getString("weather_degree", ""));
		weatherText.setText(appPrefs.getString("weather_content", ""));
		pmText.setText(appPrefs.getString("pm2d5", "0"));
		// Undone in onDestroyView; until then the application posts its messages, steps among
		// them, to this fragment.
		sportsApp.setmHandler(resultHandler);
		// The step service is bound only when the host is MainFragmentActivity.
		if (getActivity() instanceof MainFragmentActivity) {
			((MainFragmentActivity) getActivity()).bindStepService();
		}
		refreshData();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The handler is cleared only if it is still this fragment's, so one registered later by
		// another screen is kept.
		if (sportsApp.getmHandler() == resultHandler) {
			sportsApp.setmHandler(null);
		}
	}

	/** The user, the weather, the air quality, the promotion dates and this month's sessions. */
	void refreshData() {
		// The message is only queued here, so resultHandler handles it after refreshData returns.
		resultHandler.obtainMessage(121, Boolean.TRUE).sendToTarget();
		loadTodaySteps();
		showSteps(getStepsText());
		// Without a network, resultHandler gets message 201312123 and no fetch starts.
		if (!sportsApp.isOpenNetwork()) {
			resultHandler.sendEmptyMessage(201312123);
			return;
		}
		sportsApp.getGaodeWeather(resultHandler);
		new Thread(new AqiFetchRunnable(this)).start();
		// The user, promotion and session fetches need a logged-in session with an id.
		if (sportsApp.LoginOption && sportsApp.getSessionId() != null) {
			new IndexHealthUserTask(this).execute();
			new ExternalActivityTask(this).execute();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			endDate = format.format(new Date());
			// The first eight characters are year, month and both dashes, so appending "01" gives
			// the first day of the current month.
			startDate = endDate.substring(0, 8) + "01";
			// SessionLoadRunnable is started only after startDate and endDate are set.
			new Thread(new SessionLoadRunnable(this)).start();
		}
	}

	private int todaySteps;

	/** Today's steps, as the step service keeps them in "UID<uid>". */
	void loadTodaySteps() {
		// With no user the uid is 0, so the file read is "UID0"; a missing "steps" value reads as
		// 0.
		int uid = sportsApp.getSportUser() == null ? 0 : sportsApp.getSportUser().getUid();
		todaySteps = getActivity().getSharedPreferences("UID" + uid, Context.MODE_PRIVATE).getInt("steps", 0);
	}

	String getStepsText() {
		return String.valueOf(todaySteps);
	}

	void refreshSteps() {
		loadTodaySteps();
		showSteps(getStepsText());
	}

	void showSteps(String steps) {
		stepsText.setText(steps);
	}

	void refreshList() {
		refreshSteps();
	}

	/** Mode 1 shows the step goal of the session (the "sports" preference "target_steps"). */
	void changeTargetMode(int mode) {
		targetMode = mode;
		// Any mode other than 1 blanks the target; the goal defaults to 10000 when none is stored.
		targetText.setText(mode == 1 ? String.valueOf(appPrefs.getInt("target_steps", 10000)) : "");
	}

	void showWeatherIcon(String url) {
		// A null or empty URL leaves the current icon; otherwise a new loader is built for each
		// call.
		if (url != null && url.length() > 0) {
			new ImageLoaderBuilder(getActivity(), 0, 0).build().loadImage(url, weatherIcon, null, null, false);
		}
	}

	/** A session from the server goes into the local record store unless it is there already. */
	void addSportTask(SportTaskDetail task) {
		sportRecords.insertTask(task);
	}

	/** Called while GPS reports satellites: the start needs no location prompt any more. */
	void refreshLocation() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the sports icon opens the picker; every other click here is the start button.
		if (v.getId() == R.id.dashboard_sports_icon) {
			showSportsPicker(v);
			return;
		}
		LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// When the location service is unavailable the GPS check is skipped; a disabled GPS offers
		// the settings and stops here.
		if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new AlertDialog.Builder(getActivity()).setMessage(R.string.dashboard_open_gps)
					.setPositiveButton(R.string.confirm, new LocationSettingsClickListener(this))
					.setNegativeButton(R.string.cancel, new CancelClickListener(this)).show();
			return;
		}
		// A new dialog is built on each start click and stored in countdownDialog for the
		// listeners that close it.
		countdownDialog = new Dialog(getActivity());
		View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dashboard_start_dialog, null);
		((TextView) dialogView.findViewById(R.id.dashboard_start_text)).setText(sportsNames[selectedPosition]);
		dialogView.findViewById(R.id.dashboard_start_ok).setOnClickListener(new CountdownClickListener(this));
		dialogView.findViewById(R.id.dashboard_start_cancel).setOnClickListener(new DismissOnClickListener(this));
		countdownDialog.setOnKeyListener(new DialogKeyListener(this));
		countdownDialog.setContentView(dialogView);
		countdownDialog.show();
	}

	private void showSportsPicker(View anchor) {
		GridView grid = new GridView(getActivity());
		// Four columns, so the seven sports fill two rows.
		grid.setNumColumns(4);
		grid.setAdapter(new SportsTypeAdapter(this, getActivity()));
		grid.setOnItemClickListener(new SportsItemClickListener(this));
		grid.setOnTouchListener(new IndexHealthTouchListener(this));
		// The last argument makes the popup focusable.
		sportsPopup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		sportsPopup.setOnDismissListener(new IndexHealthDismissListener(this));
		sportsPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	/** The countdown is over: the chosen sport is saved for the run screen, which opens. */
	void onCountdownEnd() {
		// Vibration needs the reminder on (the default) and a device with a vibrator; only then is
		// message 4 scheduled.
		if (settings.getBoolean("djs_remind", true) && vibrator != null && vibrator.hasVibrator()) {
			vibrator.vibrate(500);
			countdownHandler.sendEmptyMessageDelayed(4, 500);
		}
		int uid = sportsApp.getSportUser() == null ? 0 : sportsApp.getSportUser().getUid();
		// commit writes synchronously, so the run screen finds the sport saved when it starts.
		getActivity().getSharedPreferences("sport_state_" + uid, Context.MODE_PRIVATE).edit()
				.putInt("typeId", sportsType).putInt("typeDetailId", sportsSubType).commit();
		// Map type 1 opens the Gaode run screen by class name; any other value opens
		// SportingMapActivity.
		startActivity(sportsApp.mCurMapType == 1
				? new Intent().setClassName(getActivity(), "com.valroto.exercise.map.SportingMapActivityGaode")
				: new Intent(getActivity(), SportingMapActivity.class));
	}
}
