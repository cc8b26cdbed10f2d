/*
 * Plays a training plan as a chain of step videos from the directory passed in the intent, with a
 * spoken prompt before each step, optional background music and a segmented progress bar. onCreate
 * reads the intent and calls initialize, which parses train.json into actions, builds the matching
 * videoPaths list, measures each step's length for the progress view and starts the first prompt,
 * whose events come back through planHandler. The click handler moves currentIndex, rebuilds
 * actionParams and restarts the prompt and the video. The flags wasPlaying and pausedByUser decide
 * what onResume restarts, and save writes the session record, inserting once and updating
 * afterwards.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.VideoView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.newversion.AudioQueuePlayer;
import com.valroto.exercise.newversion.VoicePromptPlayer;
import com.valroto.exercise.newversion.view.MyProgressView;
import com.valroto.exercise.util.FileUtil;
import com.valroto.exercise.util.FormatUtil;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewMainActivity extends Activity implements View.OnClickListener {

	private PopupWindow summaryPopup;
	/**
	 * Seconds each step takes on the progress bar, computed as actionNum times the video's length.
	 * Index i matches actions and videoPaths, and the previous and next handlers sum the entries
	 * before the current index to place the progress.
	 */
	ArrayList<Float> durations;
	/**
	 * Whole-second length of the female_54321go.wav prompt, truncated from milliseconds (3700 ms
	 * gives 3). It stays 0 when that file is absent; the three fields below follow the same rule
	 * for their own prompt files.
	 */
	int startCountdownDuration;
	int countdownDuration;
	int otherDuration;
	int restOkDuration;
	/**
	 * Reset to 0 whenever the previous or next handler changes the current step.
	 */
	int segmentOffset;
	int actionSeconds;
	RelativeLayout videoContainer;
	RelativeLayout helpPanel;
	TextView hintView;
	TextView statusView;
	private ImageView closeHelpButton;
	SharedPreferences prefs;
	ToggleButton toggleButton;
	SeekBar seekBar;
	/**
	 * Seek bar position from 0 to bgMusicMax, read from the "SeekBarProgress" preference; it is
	 * forced to 0 when background music is switched off.
	 */
	int bgMusicProgress;
	double calories;
	SportsApp sportsApp;
	/**
	 * Taken from the "train_id" intent extra, defaulting to 0, and stored with each record.
	 */
	int trainId;
	String trainName;
	private RelativeLayout pausedLayout;
	private TextView pausedActionText;
	VideoView videoView;
	private LinearLayout resumeLayout;
	private boolean bgMusicOn;
	private TrainPlanDatabase database;
	private Activity activity;
	/**
	 * Written with each record and used together with startTime and the user id to find the row
	 * that later saves update.
	 */
	String markCode;
	private LinearLayout stopLayout;
	private TrainingPlanData.SyncHelper syncHelper;
	/**
	 * Daemon timer created at the end of initialize and cancelled in onDestroy.
	 */
	Timer timer;
	TimerTask timerTask;
	/**
	 * Set to the current time when playback pauses and again when it resumes.
	 */
	long pauseStartTime;
	/**
	 * Start and end of the session as "yyyy-MM-dd HH:mm:ss" strings; endTime is refreshed on every
	 * save and just before an upload.
	 */
	String startTime;
	String endTime;
	private MediaController mediaController;
	ImageView previousButton;
	ImageView nextButton;
	ImageView playButton;
	ImageView menuButton;
	ImageView bgMusicButton;
	MyProgressView progressView;
	/**
	 * Root folder taken from the "videoDir" intent extra; train.json, the step videos, the wav
	 * prompts and the background track are all looked up under it.
	 */
	String videoDir;
	TextView currentActionName;
	private TextView progressText;
	TextView durationText;
	TextView nextActionName;
	/**
	 * Set to 1 each time a step starts and shown as the highlighted numerator of the progress
	 * text. The previous and next handlers replay the first or last step only while it is at most
	 * 1.
	 */
	int repeatCount;
	/**
	 * Raw map of string inputs for VoicePromptPlayer, under the keys actionFirst, actionName,
	 * actionNum, actionFlag and 321go. Every branch that starts a step overwrites all five keys
	 * before creating a new player.
	 */
	Map actionParams;
	VoicePromptPlayer voicePlayer;
	/**
	 * Cleared whenever a step is started or restarted from the controls.
	 */
	boolean needsRestart;
	private LinearLayout menuLayout;
	/**
	 * One absolute path per entry of actions, in the same order, filled by buildVideoPaths.
	 */
	ArrayList<String> videoPaths = new ArrayList<>();
	/**
	 * Index into actions, videoPaths and durations of the step now shown; the previous and next
	 * handlers keep it between 0 and actions.size() - 1.
	 */
	int currentIndex = 0;
	ArrayList<TrainingPlanData.TrainingStep> actions = new ArrayList<>();
	/**
	 * Tells onResume to restart the video: it is set when a step starts or the video is paused,
	 * and cleared once the video is started again.
	 */
	boolean wasPlaying = false;
	boolean spareFlag = false;
	/**
	 * Cleared, together with stopProgress, when the current step is restarted from its control.
	 */
	boolean stopped = false;
	/**
	 * True while the session counts as paused, either from the pause button or from onPause with
	 * no video playing; onResume restarts nothing while it is set and the pause overlay is
	 * visible.
	 */
	boolean pausedByUser = false;
	private PopupWindow menuPopup = null;
	/**
	 * Seek bar maximum and base of the logarithmic volume curve in initialize.
	 */
	int bgMusicMax = 150;
	float bgMusicVolume = 0.0F;
	/**
	 * Raw list of completed actions. save joins it with commas into train_action and derives the
	 * completion percentage from its size; the summary shows its size, and an upload happens only
	 * when it is not empty.
	 */
	ArrayList completedActions = new ArrayList<>();
	AudioQueuePlayer bgMusicPlayer = null;
	/**
	 * Cleared only after an insert returns a positive id, so a failed insert is tried again on the
	 * next save instead of an update.
	 */
	private Boolean firstInsert = true;
	/**
	 * Stored as is_upload with every saved record.
	 */
	int uploadFlag = 0;
	/**
	 * Non-cancelable progress dialog built in onCreate, shown before the background upload starts.
	 */
	Dialog loadingDialog = null;
	/**
	 * Stored as traintime and shown in the summary as whole minutes.
	 */
	int elapsedSeconds = 0;
	/**
	 * Position passed to progressView, rebuilt from durations when the step changes.
	 */
	int progressSeconds = 0;
	/**
	 * Snapshot of elapsedSeconds taken on every pause, resume and step change.
	 */
	int progressOffset2 = 0;
	int progressOffset = 0;
	int stopProgress = 0;
	/**
	 * Passed to every VoicePromptPlayer this activity creates, so prompt events are delivered back
	 * to this activity.
	 */
	Handler planHandler = new PlanMessageHandler(this);

	/**
	 * Static bridge that lets other classes holding the activity run the private save and receive
	 * its result.
	 */
	static int saveRecord(VideoViewMainActivity activity, boolean isFinal) {
		return activity.save(isFinal);
	}

	/**
	 * 保存训练记录：首次插入，之后按开始时间和标记码更新
	 */
	private int save(boolean isFinal) {
		// The database is kept in a field so that onDestroy can close it.
		database = TrainPlanDatabase.getInstance(activity
				.getApplicationContext());
		int result;
		// Joins completedActions with commas, so [3, 5, 7] becomes "3,5,7" and an empty list
		// becomes an empty string.
		StringBuffer actionBuffer = new StringBuffer();
		if (completedActions.size() != 0) {
			if (completedActions.size() == 1) {
				actionBuffer.append(completedActions.get(0));
			} else {
				for (int i = 0; i < completedActions.size(); i++) {
					if (i == 0) {
						actionBuffer.append(completedActions.get(0));
					} else {
						actionBuffer.append("," + completedActions.get(i));
					}
				}
			}
		}
		// The end time is refreshed on every save, so each update moves train_endtime forward to
		// the moment of that save.
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		endTime = timeFormat.format(date);
		ContentValues values = new ContentValues();
		values.put("uid", sportsApp.getSportUser().getUid()); // 登陆的用户id
		values.put("train_id", trainId);
		values.put("traintime", elapsedSeconds);
		values.put("train_calorie", calories);
		values.put("train_action", actionBuffer.toString());
		values.put("train_position", trainName);
		// Integer percentage of steps completed: 3 of 8 steps gives 300 / 8 = 37. The step list
		// must not be empty here, since its size is the divisor.
		values.put("train_completion",
				completedActions.size() * 100 / actions.size());
		values.put("train_starttime", startTime);
		Log.e("develop_debug", "endTime : " + endTime);
		values.put("train_endtime", endTime);
		values.put("is_total", 1);
		values.put("is_upload", uploadFlag);
		values.put("train_markcode", markCode);
		// The first successful call inserts a row; later calls update the row matched by the user
		// id, startTime and markCode.
		if (firstInsert.booleanValue()) {
			result = database.insertTrainRecord(values, Boolean.valueOf(false));
			Log.i("ContentValues0", "values:" + values);
			Log.i("insert0---", "insert id=" + result);
			if (result > 0) {
				firstInsert = false;
			}
		} else {
			result = database.updateTrainRecord(values, sportsApp.getSportUser()
					.getUid(), startTime, Boolean.valueOf(false), markCode);
		}
		// Holds the insert id on the first save and otherwise whatever updateTrainRecord returns.
		return result;
	}

	// 去掉文件扩展名
	private String stripExtension(String name) {
		// Splits on every dot and keeps the part before the first one: "squat.mp4" gives "squat",
		// "a.b.mp4" gives "a", and a name without a dot comes back whole.
		String[] parts = name.split("\\.");
		return parts != null ? parts[0] : "";
	}

	/**
	 * Exceptions from release are printed and swallowed, so a failing retriever does not stop the
	 * duration measurements that follow.
	 */
	private static void releaseRetriever(MediaMetadataRetriever mmr) {
		try {
			mmr.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面控件和事件监听
	 */
	@SuppressWarnings("unchecked")
	private void initialize() {
		// Preferences are kept per user, in a file named "sports" followed by the logged-in user's
		// uid.
		actionParams = new HashMap<>();
		prefs = getSharedPreferences("sports"
				+ SportsApp.getInstance().getSportUser().getUid(), Context.MODE_PRIVATE);
		// Background music is on unless the user has turned it off before.
		bgMusicOn = prefs.getBoolean("bgMusic_isopen", true);
		if (bgMusicOn) {
			// 对数音量曲线：vol = 1 - log(max - progress) / log(max)
			bgMusicProgress = prefs.getInt("SeekBarProgress",
					bgMusicMax / 2);
			// Log curve over the seek range 0..bgMusicMax. Progress 0 gives 0.0, the default 75
			// gives 1 - ln75/ln150 ≈ 0.14, and 149 or more gives 1.0.
			bgMusicVolume = (float) (1.0 - Math.log(Math.max(1, bgMusicMax
					- bgMusicProgress))
					/ Math.log(bgMusicMax));
		} else {
			bgMusicProgress = 0;
			bgMusicVolume = 0.0F;
		}
		// The background player is created only when female_bjy.mp3 exists; otherwise it stays
		// null and onResume checks the file again.
		if (new File(videoDir + "/" + "female_bjy.mp3").exists()) {
			bgMusicPlayer = new AudioQueuePlayer(this, "female", "train_bg",
					videoDir);
			bgMusicPlayer.play(bgMusicVolume);
		}
		// A JSONException is printed and the steps parsed before it are kept; any missing key on a
		// step ends the parsing at that step.
		String jsonContent = FileUtil.readFile(videoDir + "/train.json");
		try {
			JSONObject json = new JSONObject(jsonContent);
			// The value is not used, but a missing "filename" key throws here and leaves the step
			// list empty.
			json.getString("filename");
			JSONArray jsonArray = json.getJSONArray("playfilelist");
			for (int i = 0; i < jsonArray.length(); i++) {
				TrainingPlanData.TrainingStep step = new TrainingPlanData.TrainingStep();
				JSONObject obj = jsonArray.getJSONObject(i);
				String playName = obj.getString("playname");
				step.setPlayName(playName);
				int position = obj.getInt("posion");
				step.setPosition(position);
				double size = obj.getDouble("size");
				step.setSize(size);
				int actionNum = obj.getInt("actionNum");
				step.setActionNum(actionNum);
				String actionName = obj.getString("actionName");
				step.setActionName(actionName);
				int time = obj.getInt("time");
				step.setTime(time);
				int actionFlag = obj.getInt("actionFlag");
				step.setActionFlag(actionFlag);
				double actionCal = obj.getDouble("actionCal");
				step.setActionCal(actionCal);
				int otherFlag = obj.getInt("otherFlag");
				step.setOtherFlag(otherFlag);
				int sleepTime = obj.getInt("sleepTime");
				step.setSleepTime(sleepTime);
				actions.add(step);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Must run after parsing, because it builds one path per parsed step.
		buildVideoPaths();
		previousButton = (ImageView) findViewById(2131427597);
		nextButton = (ImageView) findViewById(2131427598);
		playButton = (ImageView) findViewById(2131427602);
		menuButton = (ImageView) findViewById(2131427596);
		bgMusicButton = (ImageView) findViewById(2131427599);
		// The music button icon mirrors the stored on/off setting.
		if (bgMusicOn) {
			bgMusicButton.setImageResource(2130838103);
		} else {
			bgMusicButton.setImageResource(2130838107);
		}
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		bgMusicButton.setOnClickListener(this);
		currentActionName = (TextView) findViewById(2131427604);
		progressText = (TextView) findViewById(2131427605);
		durationText = (TextView) findViewById(2131427502);
		nextActionName = (TextView) findViewById(2131427607);
		progressView = (MyProgressView) findViewById(2131427601);
		videoView = (VideoView) findViewById(2131427595);
		videoContainer = (RelativeLayout) findViewById(2131427594);
		helpPanel = (RelativeLayout) findViewById(2131427611);
		hintView = (TextView) findViewById(2131427610);
		statusView = (TextView) findViewById(2131427608);
		closeHelpButton = (ImageView) findViewById(2131427612);
		closeHelpButton.setOnClickListener(this);
		toggleButton = (ToggleButton) findViewById(2131427613);
		toggleButton.setChecked(bgMusicOn);
		seekBar = (SeekBar) findViewById(2131427614);
		stopLayout = (LinearLayout) findViewById(2131427609);
		stopLayout.setOnClickListener(this);
		// The maximum is set before the progress so that a stored value above the SeekBar default
		// maximum of 100 is not clamped.
		seekBar.setMax(bgMusicMax);
		seekBar.setProgress(bgMusicProgress);
		seekBar.setOnSeekBarChangeListener(new BgMusicSeekListener(this));
		toggleButton.setOnCheckedChangeListener(new BgMusicSwitchListener(this));
		// 暂停遮罩
		pausedLayout = (RelativeLayout) findViewById(2131427615);
		pausedActionText = (TextView) findViewById(2131427616);
		resumeLayout = (LinearLayout) findViewById(2131427617);
		resumeLayout.setOnClickListener(this);
		// The stock controller is hidden; playback is driven by this activity's own buttons.
		mediaController = new MediaController(this, false);
		mediaController.setVisibility(View.GONE);
		videoView.setVideoPath(videoPaths.get(currentIndex));
		videoView.setMediaController(mediaController);
		Log.i("isScreen", pausedByUser + "bbbbbbbbbb");
		needsRestart = false;
		// The first step always opens with female_first.wav, while later steps use female_next.wav
		// and the last one female_last.wav.
		actionParams
				.put("actionFirst", videoDir + File.separator + "female_first.wav");
		actionParams.put("actionName", videoDir + File.separator
				+ stripExtension(actions
						.get(currentIndex).getPlayName()) + ".wav");
		// When actionFlag is 1 the spoken count is actionNum itself; otherwise it is actionNum
		// times time, so 3 and 20 give "60".
		if (actions.get(currentIndex)
				.getActionFlag() == 1) {
			actionParams.put("actionNum", actions
					.get(currentIndex).getActionNum()
					+ "");
		} else {
			actionParams
					.put("actionNum",
							actions.get(currentIndex)
									.getActionNum()
									* actions
											.get(currentIndex).getTime() + "");
		}
		actionParams.put("actionFlag", actions
				.get(currentIndex).getActionFlag() + "");
		actionParams.put("321go", videoDir + File.separator + "female_321go.wav");
		voicePlayer = new VoicePromptPlayer(this, "female",
				"start", actionParams, planHandler, videoDir);
		voicePlayer.play();
		// With wasPlaying set and pausedByUser false, the onResume that follows onCreate sees the
		// video not playing and starts it.
		wasPlaying = true;
		repeatCount = 1;
		currentActionName.setText(actions.get(0)
				.getDisplayName());
		// With a single step the "next" label repeats the name of the current step.
		nextActionName.setText(actions.get(actions.size() > 1 ? 1 : 0)
				.getDisplayName());
		// Shows "1/" plus the step's repetition count, with the leading "1" highlighted.
		setProgressText("1/" + actions.get(0)
				.getActionNum(), "1");
		videoView.setOnPreparedListener(new PlayerPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener2(this));
		// Each step's segment is actionNum times the video length: a 4000 ms video with actionNum
		// 3 gives 12.0 s. The segments are summed into the bar's total.
		durations = new ArrayList<>();
		float totalDuration = 0.0F;
		for (int i = 0; i < videoPaths.size(); i++) {
			if (new File(videoPaths.get(i)).exists()) {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(videoPaths.get(i));
				String metaDuration = mmr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				releaseRetriever(mmr);
				int videoDuration = Integer.parseInt(metaDuration);
				float segment = (float) (actions
						.get(i).getActionNum() * videoDuration * 1.0 / 1000.0);
				Log.d("trainPlayTime", metaDuration + "qqqq" + videoDuration
						+ "www" + segment);
				durations.add(Float.valueOf(segment));
				totalDuration += segment;
			} else {
				// A missing video shows a toast and closes the activity.
				Toast.makeText(activity, "读取音频文件失败", 10).show();
				finish();
			}
		}
		if (new File(videoDir + "/" + "female_54321go.wav").exists()) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoDir + "/" + "female_54321go.wav");
			String metaDuration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			releaseRetriever(mmr);
			startCountdownDuration = (int) (Integer.parseInt(metaDuration) * 1.0 / 1000.0);
		}
		if (new File(videoDir + "/" + "female_54321.wav").exists()) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoDir + "/" + "female_54321.wav");
			String metaDuration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			releaseRetriever(mmr);
			countdownDuration = (int) (Integer.parseInt(metaDuration) * 1.0 / 1000.0);
		}
		if (new File(videoDir + "/" + "female_other.wav").exists()) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoDir + "/" + "female_other.wav");
			String metaDuration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			releaseRetriever(mmr);
			otherDuration = (int) (Integer.parseInt(metaDuration) * 1.0 / 1000.0);
		}
		if (new File(videoDir + "/" + "female_rest_ok.wav").exists()) {
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(videoDir + "/" + "female_rest_ok.wav");
			String metaDuration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			releaseRetriever(mmr);
			restOkDuration = (int) (Integer.parseInt(metaDuration) * 1.0 / 1000.0);
		}
		// The bar receives the summed total as its maximum and the per-step segments as its
		// divisions.
		progressView.setMaxAndSegments(totalDuration, durations);

		timerTask = new ProgressTimerTask(this);
		// Timer(true) runs on a daemon thread, so it does not keep the process alive.
		timer = new Timer(true);
	}

	/**
	 * 设置进度文本（如 "1/16"），前 highlight 长度的部分使用高亮样式
	 */
	final void setProgressText(String text, String highlight) {
		// Styles the first highlight.length() characters: "12/16" with highlight "12" styles "12"
		// and leaves "/16" plain. The highlight must not be longer than the text.
		SpannableString span = new SpannableString(text);
		span.setSpan(new TextAppearanceSpan(this, 2131492900), 0,
				highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		progressText.setText(span, TextView.BufferType.SPANNABLE);
	}

	/**
	 * 根据 train.json 中的文件名生成视频路径列表
	 */
	private void buildVideoPaths() {
		// Each path is videoDir, a slash and the playName as written in train.json, extension
		// included.
		for (int i = 0; i < actions.size(); i++) {
			videoPaths.add(new StringBuilder(String.valueOf(videoDir)).append("/")
					.append(actions.get(i).getPlayName()).toString());
		}
	}

	/**
	 * 显示菜单弹层
	 */
	private void showMenuPopup() {
		// While a menu is showing, a second call does nothing; otherwise a new popup is inflated
		// each time.
		if (menuPopup == null || !menuPopup.isShowing()) {
			menuLayout = (LinearLayout) LayoutInflater.from(this).inflate(
					2130903239, null);
			menuLayout.findViewById(2131427369).setOnClickListener(this);
			menuLayout.findViewById(2131427368).setOnClickListener(this);
			int screenWidth = ((WindowManager) getSystemService("window"))
					.getDefaultDisplay().getWidth();
			// Half the screen wide and focusable; the background drawable lets outside touches
			// dismiss it.
			menuPopup = new PopupWindow(menuLayout, screenWidth / 2,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			menuPopup.setAnimationStyle(2131492892);
			menuPopup.setOutsideTouchable(true);
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
			menuPopup.showAtLocation(menuButton, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Static bridge to the private stripExtension for other classes holding the activity.
	 */
	static String stripExtensionOf(VideoViewMainActivity activity, String name) {
		return activity.stripExtension(name);
	}

	/**
	 * 显示摘要弹层(锻炼时长/完成动作数/卡路里)
	 */
	private void showSummaryPopup() {
		// Values are taken at the moment the popup opens, and the duration uses integer minutes,
		// so 150 seconds shows as "2分钟".
		if (summaryPopup == null || !summaryPopup.isShowing()) {
			LinearLayout popupView = (LinearLayout) LayoutInflater.from(this)
					.inflate(2130903240, null);
			TextView durationView = (TextView) popupView
					.findViewById(2131427502); // 锻炼时长
			TextView actionCountView = (TextView) popupView
					.findViewById(2131427605); // 完成动作数
			TextView calorieView = (TextView) popupView
					.findViewById(2131427504); // 卡路里
			durationView.setText(elapsedSeconds / 60 + "分钟");
			actionCountView.setText(completedActions.size() + "个动作");
			calorieView.setText(FormatUtil.format(calories) + "Cal");
			// This button's click ends the session and is handled in onClick, where it may start
			// the upload.
			popupView.findViewById(2131428351).setOnClickListener(this);
			int screenWidth = ((WindowManager) getSystemService("window"))
					.getDefaultDisplay().getWidth();
			summaryPopup = new PopupWindow(popupView, screenWidth / 2,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			summaryPopup.setAnimationStyle(2131492892);
			summaryPopup.setOutsideTouchable(true);
			summaryPopup.setBackgroundDrawable(new BitmapDrawable());
			summaryPopup.showAtLocation(menuButton, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * 在后台线程提交训练结果
	 */
	private void uploadInBackground() {
		// Each call starts a new thread.
		SubmitResultThread submitThread = new SubmitResultThread(this);
		submitThread.start();
	}

	/**
	 * 创建指定类型的对话框（type=1 为进度弹窗）
	 */
	public Dialog createDialog(int i, Bundle args, int defaultResId) {
		// Only type 1 builds a dialog; any other type returns null. The message comes from the
		// "message" entry of args.
		Dialog mDialog = null;
		String s = args.getString("message");
		switch (i) {
		case 1: {
			mDialog = new Dialog(activity, 2131492877);
			View dialogView = activity.getLayoutInflater().inflate(2130903291, null);
			TextView tvTip = (TextView) dialogView.findViewById(2131427704);
			tvTip.setText(s);
			// At least 80 percent of the screen width recorded in SportsApp.ScreenWidth.
			dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			mDialog.setContentView(dialogView);
			// It cannot be dismissed by touch or cancel; back-key presses go to BackKeyListener.
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnKeyListener(new BackKeyListener(this));
			break;
		}
		default:
			break;
		}
		return mDialog;
	}

	/**
	 * Handles every control by view id. Each branch that starts a step releases the old prompt
	 * player, rewrites all five actionParams entries, creates and plays a new VoicePromptPlayer
	 * and points the video at the step's path.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Closes the menu and opens the session summary in its place.
		case 2131427368:
			if (this.menuPopup != null) {
				this.menuPopup.dismiss();
			}

			this.showSummaryPopup();
			break;
		case 2131427369:
			if (this.menuPopup != null) {
				this.menuPopup.dismiss();
			}
			break;
		case 2131427596:// 菜单
			this.showMenuPopup();
			break;
		// Steps back one video. At index 0 it only replays the first step, and only while
		// repeatCount is at most 1.
		case 2131427597:// 上一个动作
			if (this.currentIndex != 0) {
				if (this.voicePlayer != null) {
					this.voicePlayer.release();
					this.voicePlayer = null;
				}
				this.segmentOffset = 0;
				this.currentIndex--;
				this.needsRestart = false;
				this.wasPlaying = true;
				// After stepping back, the first step opens with female_first.wav and middle steps
				// with female_next.wav.
				if (this.currentIndex <= 0
						|| this.currentIndex >= this.actions.size() - 1) {
					if (this.currentIndex == this.actions.size() - 1) {
						this.actionParams.put("actionFirst",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/").append("female_last.wav").toString());
						this.actionParams.put("actionName",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/")
										.append(this.stripExtension(this.actions
												.get(this.currentIndex).getPlayName()))
										.append(".wav").toString());
						if (this.actions
								.get(this.currentIndex).getActionFlag() == 1) {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()))).toString());
						} else {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()
											* this.actions
													.get(this.currentIndex).getTime()))).toString());
						}
						this.actionParams.put("actionFlag",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionFlag()))).toString());
						this.actionParams.put("321go",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/").append("female_321go.wav").toString());
						this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
								this.actionParams, this.planHandler, this.videoDir);
						this.voicePlayer.play();
					} else if (this.currentIndex == 0) {
						this.actionParams.put("actionFirst",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append(File.separator).append("female_first.wav").toString());
						this.actionParams.put("actionName",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append(File.separator)
										.append(this.stripExtension(this.actions
												.get(this.currentIndex).getPlayName()))
										.append(".wav").toString());
						if (this.actions
								.get(this.currentIndex).getActionFlag() == 1) {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()))).toString());
						} else {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()
											* this.actions
													.get(this.currentIndex).getTime()))).toString());
						}
						this.actionParams.put("actionFlag",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionFlag()))).toString());
						this.actionParams.put("321go",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append(File.separator).append("female_321go.wav").toString());
						this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
								this.actionParams, this.planHandler, this.videoDir);
						this.voicePlayer.play();
					}
				} else {
					this.actionParams.put("actionFirst",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_next.wav").toString());
					this.actionParams.put("actionName",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/")
									.append(this.stripExtension(this.actions
											.get(this.currentIndex).getPlayName()))
									.append(".wav").toString());
					if (this.actions
							.get(this.currentIndex).getActionFlag() == 1) {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()))).toString());
					} else {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()
										* this.actions
												.get(this.currentIndex).getTime()))).toString());
					}
					this.actionParams.put("actionFlag",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionFlag()))).toString());
					this.actionParams.put("321go",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_321go.wav").toString());
					this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
							this.actionParams, this.planHandler, this.videoDir);
					this.voicePlayer.play();
				}
				this.repeatCount = 1;
				this.currentActionName
						.setText(this.actions
								.get(this.currentIndex).getDisplayName());
				if (this.currentIndex == this.actions.size() - 1) {
					this.nextActionName
							.setText(this.actions
									.get(this.currentIndex).getDisplayName());
				} else {
					this.nextActionName
							.setText(this.actions
									.get(this.currentIndex + 1).getDisplayName());
				}
				this.setProgressText(
						(new StringBuilder(String.valueOf(this.repeatCount)))
								.append("/")
								.append(this.actions
										.get(this.currentIndex).getActionNum())
								.toString(), (new StringBuilder(
								String.valueOf(this.repeatCount))).toString());
				// Progress restarts at the sum of all earlier segments, truncated to int after
				// each addition: segments of 12.5 and 8.7 give 12, then 20, for index 2.
				if (this.currentIndex != 0) {
					this.progressSeconds = 0;
					for (int index = 0; index < this.currentIndex; ++index) {
						float previous = this.progressSeconds;
						this.progressSeconds = (int) (this.durations
								.get(index).floatValue() + previous);
					}
					this.progressOffset = this.progressSeconds;
					this.progressView.setProgress(this.progressSeconds);
				} else {
					this.progressSeconds = 0;
					this.progressOffset = 0;
					this.progressView.setProgress(this.progressSeconds);
				}
				this.videoView.setVideoPath(this.videoPaths
						.get(this.currentIndex));
				this.videoView.requestFocus();
			} else {
				Toast.makeText(this, "视频播放已经是第一个..", Toast.LENGTH_SHORT).show();
				if (this.repeatCount <= 1) {
					if (this.voicePlayer != null) {
						this.voicePlayer.release();
						this.voicePlayer = null;
					}
					this.segmentOffset = 0;
					this.needsRestart = false;
					this.wasPlaying = true;
					this.actionParams.put("actionFirst",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append(File.separator).append("female_first.wav").toString());
					this.actionParams.put("actionName",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append(File.separator)
									.append(this.stripExtension(this.actions
											.get(this.currentIndex).getPlayName()))
									.append(".wav").toString());
					if (this.actions
							.get(this.currentIndex).getActionFlag() == 1) {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()))).toString());
					} else {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()
										* this.actions
												.get(this.currentIndex).getTime()))).toString());
					}
					this.actionParams.put("actionFlag",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionFlag()))).toString());
					this.actionParams.put("321go",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append(File.separator).append("female_321go.wav").toString());
					this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
							this.actionParams, this.planHandler, this.videoDir);
					this.voicePlayer.play();
					this.repeatCount = 1;
					// Always true here, so the progress goes back to 0.
					if (this.currentIndex == 0) {
						this.progressSeconds = 0;
						this.progressOffset = 0;
						this.progressView.setProgress(this.progressSeconds);
					}
					this.videoView.setVideoPath(this.videoPaths
							.get(this.currentIndex));
					this.videoView.requestFocus();
				}
			}
			break;
		// Steps forward one video. At the last index it only replays the last step, and only while
		// repeatCount is at most 1.
		case 2131427598:// 下一个动作
			if (this.currentIndex != this.actions.size() - 1) {
				if (this.voicePlayer != null) {
					this.voicePlayer.release();
					this.voicePlayer = null;
				}
				this.segmentOffset = 0;
				this.currentIndex++;
				this.needsRestart = false;
				this.wasPlaying = true;
				// Once incremented, the index is never 0, so this matches only the last step,
				// which opens with female_last.wav; other steps open with female_next.wav.
				if (this.currentIndex <= 0
						|| this.currentIndex >= this.actions.size() - 1) {
					if (this.currentIndex == this.actions.size() - 1) {
						this.actionParams.put("actionFirst",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/").append("female_last.wav").toString());
						this.actionParams.put("actionName",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/")
										.append(this.stripExtension(this.actions
												.get(this.currentIndex).getPlayName()))
										.append(".wav").toString());
						if (this.actions
								.get(this.currentIndex).getActionFlag() == 1) {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()))).toString());
						} else {
							this.actionParams.put("actionNum",
									(new StringBuilder(String.valueOf(this.actions
											.get(this.currentIndex).getActionNum()
											* this.actions
													.get(this.currentIndex).getTime()))).toString());
						}
						this.actionParams.put("actionFlag",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionFlag()))).toString());
						this.actionParams.put("321go",
								(new StringBuilder(String.valueOf(this.videoDir)))
										.append("/").append("female_321go.wav").toString());
						this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
								this.actionParams, this.planHandler, this.videoDir);
						this.voicePlayer.play();
					}
				} else {
					this.actionParams.put("actionFirst",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_next.wav").toString());
					this.actionParams.put("actionName",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/")
									.append(this.stripExtension(this.actions
											.get(this.currentIndex).getPlayName()))
									.append(".wav").toString());
					if (this.actions
							.get(this.currentIndex).getActionFlag() == 1) {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()))).toString());
					} else {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()
										* this.actions
												.get(this.currentIndex).getTime()))).toString());
					}
					this.actionParams.put("actionFlag",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionFlag()))).toString());
					this.actionParams.put("321go",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_321go.wav").toString());
					this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
							this.actionParams, this.planHandler, this.videoDir);
					this.voicePlayer.play();
				}
				this.repeatCount = 1;
				this.currentActionName
						.setText(this.actions
								.get(this.currentIndex).getDisplayName());
				if (this.currentIndex == this.actions.size() - 1) {
					this.nextActionName
							.setText(this.actions
									.get(this.currentIndex).getDisplayName());
				} else {
					this.nextActionName
							.setText(this.actions
									.get(this.currentIndex + 1).getDisplayName());
				}
				this.setProgressText(
						(new StringBuilder(String.valueOf(this.repeatCount)))
								.append("/")
								.append(this.actions
										.get(this.currentIndex).getActionNum())
								.toString(), (new StringBuilder(
								String.valueOf(this.repeatCount))).toString());
				this.progressSeconds = 0;

				// Same summing as the previous-step branch: the bar starts at the total of the
				// segments before the new index.
				for (int index = 0; index < this.currentIndex; ++index) {
					float previous = this.progressSeconds;
					this.progressSeconds = (int) (this.durations
							.get(index).floatValue() + previous);
				}
				this.progressOffset = this.progressSeconds;
				this.progressView.setProgress(this.progressSeconds);
				// Unlike the previous-step branch, this one also snapshots elapsedSeconds.
				this.progressOffset2 = this.elapsedSeconds;
				this.videoView.setVideoPath(this.videoPaths
						.get(this.currentIndex));
				this.videoView.requestFocus();
			} else {
				Toast.makeText(this, "视频播放已经是最后一个..", Toast.LENGTH_SHORT).show();
				if (this.repeatCount <= 1) {
					if (this.voicePlayer != null) {
						this.voicePlayer.release();
						this.voicePlayer = null;
					}
					this.actionParams.put("actionFirst",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_last.wav").toString());
					this.actionParams.put("actionName",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/")
									.append(this.stripExtension(this.actions
											.get(this.currentIndex).getPlayName()))
									.append(".wav").toString());
					if (this.actions
							.get(this.currentIndex).getActionFlag() == 1) {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()))).toString());
					} else {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()
										* this.actions
												.get(this.currentIndex).getTime()))).toString());
					}
					this.actionParams.put("actionFlag",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionFlag()))).toString());
					this.actionParams.put("321go",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_321go.wav").toString());
					this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
							this.actionParams, this.planHandler, this.videoDir);
					this.voicePlayer.play();
					this.needsRestart = false;
					this.wasPlaying = true;
					this.progressOffset2 = this.elapsedSeconds;
					this.videoView.setVideoPath(this.videoPaths
							.get(this.currentIndex));
				}
			}
			break;
		// Shows the music settings panel and locks the four playback buttons until its close
		// button is pressed; the music button itself stays clickable.
		case 2131427599:// 背景音乐设置
			this.helpPanel.setVisibility(View.VISIBLE);
			this.previousButton.setClickable(false);
			this.nextButton.setClickable(false);
			this.playButton.setClickable(false);
			this.menuButton.setClickable(false);
			break;
		// Only a playing video is paused, and with it the music, the overlay and every button; the
		// prompt is paused either way, for example during a countdown.
		case 2131427602: // 暂停
			if (this.videoView.isPlaying()) {
				this.videoView.pause();
				if (this.bgMusicPlayer != null) {
					this.bgMusicPlayer.pause();
				}
				this.wasPlaying = true;
				this.pausedByUser = true;
				this.pauseStartTime = System.currentTimeMillis();
				this.progressOffset2 = this.elapsedSeconds;
				this.playButton.setImageResource(2130838114);
				this.pausedLayout.setVisibility(View.VISIBLE);
				this.pausedActionText
						.setText(this.actions
								.get(this.currentIndex).getDisplayName());
				this.previousButton.setClickable(false);
				this.nextButton.setClickable(false);
				this.playButton.setClickable(false);
				this.menuButton.setClickable(false);
				this.bgMusicButton.setClickable(false);
			}
			if (this.voicePlayer != null) {
				this.voicePlayer.pause();
			}
			break;
		// Restarts the current step: the overlay is hidden and the controls unlocked, then the
		// last step replays with female_last.wav and middle steps with female_next.wav.
		case 2131427609: // 重新开始当前动作
			if (this.voicePlayer != null) {
				this.voicePlayer.release();
			}
			this.stopped = false;
			this.stopProgress = 0;
			this.videoContainer.setVisibility(View.GONE);
			this.previousButton.setClickable(true);
			this.nextButton.setClickable(true);
			this.playButton.setClickable(true);
			this.menuButton.setClickable(true);
			this.playButton.setImageResource(2130838112);
			if (this.currentIndex <= 0
					|| this.currentIndex >= this.actions.size() - 1) {
				if (this.currentIndex == this.actions.size() - 1) {
					this.actionParams.put("actionFirst",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_last.wav").toString());
					this.actionParams.put("actionName",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/")
									.append(this.stripExtension(this.actions
											.get(this.currentIndex).getPlayName()))
									.append(".wav").toString());
					if (this.actions
							.get(this.currentIndex).getActionFlag() == 1) {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()))).toString());
					} else {
						this.actionParams.put("actionNum",
								(new StringBuilder(String.valueOf(this.actions
										.get(this.currentIndex).getActionNum()
										* this.actions
												.get(this.currentIndex).getTime()))).toString());
					}
					this.actionParams.put("actionFlag",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionFlag()))).toString());
					this.actionParams.put("321go",
							(new StringBuilder(String.valueOf(this.videoDir)))
									.append("/").append("female_321go.wav").toString());
					this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
							this.actionParams, this.planHandler, this.videoDir);
					this.voicePlayer.play();
					this.needsRestart = false;
					this.wasPlaying = true;
					this.progressOffset2 = this.elapsedSeconds;
					this.videoView.setVideoPath(this.videoPaths
							.get(this.currentIndex));
				}
			} else {
				this.actionParams.put("actionFirst",
						(new StringBuilder(String.valueOf(this.videoDir)))
								.append("/").append("female_next.wav").toString());
				this.actionParams.put("actionName",
						(new StringBuilder(String.valueOf(this.videoDir)))
								.append("/")
								.append(this.stripExtension(this.actions
										.get(this.currentIndex).getPlayName()))
								.append(".wav").toString());
				if (this.actions
						.get(this.currentIndex).getActionFlag() == 1) {
					this.actionParams.put("actionNum",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionNum()))).toString());
				} else {
					this.actionParams.put("actionNum",
							(new StringBuilder(String.valueOf(this.actions
									.get(this.currentIndex).getActionNum()
									* this.actions
											.get(this.currentIndex).getTime()))).toString());
				}
				this.actionParams.put("actionFlag",
						(new StringBuilder(String.valueOf(this.actions
								.get(this.currentIndex).getActionFlag()))).toString());
				this.actionParams.put("321go",
						(new StringBuilder(String.valueOf(this.videoDir)))
								.append("/").append("female_321go.wav").toString());
				this.voicePlayer = new VoicePromptPlayer(this, "female", "start",
						this.actionParams, this.planHandler, this.videoDir);
				this.voicePlayer.play();
				this.needsRestart = false;
				this.wasPlaying = true;
				this.progressOffset2 = this.elapsedSeconds;
				this.videoView.setVideoPath(this.videoPaths
						.get(this.currentIndex));
			}
			break;
		case 2131427612:// 关闭背景音乐设置
			this.helpPanel.setVisibility(View.GONE);
			this.previousButton.setClickable(true);
			this.nextButton.setClickable(true);
			this.playButton.setClickable(true);
			this.menuButton.setClickable(true);
			break;
		// Leaves the pause overlay. wasPlaying is cleared because the video is started here, so a
		// following onResume does not start it a second time.
		case 2131427617:// 退出暂停
			this.pausedLayout.setVisibility(View.GONE);
			this.videoView.start();
			if (this.bgMusicPlayer != null) {
				this.bgMusicPlayer.start();
			}
			if (this.voicePlayer != null) {
				this.voicePlayer.resume();
			}
			this.wasPlaying = false;
			this.pausedByUser = false;
			this.playButton.setImageResource(2130838112);
			this.pauseStartTime = System.currentTimeMillis();
			this.progressOffset2 = this.elapsedSeconds;
			this.previousButton.setClickable(true);
			this.nextButton.setClickable(true);
			this.playButton.setClickable(true);
			this.menuButton.setClickable(true);
			this.bgMusicButton.setClickable(true);
			break;
		// Ends the session: with a network and at least one completed action it shows the loading
		// dialog and uploads in the background; otherwise it closes at once.
		case 2131428351:
			if (this.summaryPopup != null) {
				this.summaryPopup.dismiss();
			}

			if (this.sportsApp.isOpenNetwork()) {
				if (this.completedActions.size() > 0) {
					if (this.loadingDialog != null
							&& !this.loadingDialog.isShowing()) {
						this.loadingDialog.show();
					}

					long now = System.currentTimeMillis();
					Date date = new Date(now);
					SimpleDateFormat timeFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					this.endTime = timeFormat.format(date);
					this.uploadInBackground();
				} else {
					this.finish();
				}
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, which is why the window setup comes
		// first.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(2130903078);
		// Set before createDialog, which inflates through this field.
		activity = this;
		sportsApp = (SportsApp) getApplication();
		// 从训练计划列表接收videoDir等参数
		Intent intent = getIntent();
		// Without an intent, videoDir stays null and the file lookups in initialize fail.
		if (intent != null) {
			videoDir = intent.getStringExtra("videoDir");
			trainId = intent.getIntExtra("train_id", 0);
			trainName = intent.getStringExtra("train_name");
		}
		Log.e("develop_debug", "videoDir : " + videoDir);
		Bundle bundle = new Bundle();
		bundle.putString("message", getResources().getString(2131296527));
		// The loading dialog is built here so the summary handler only has to show it.
		loadingDialog = createDialog(1, bundle, 0);
		syncHelper = new TrainingPlanData.SyncHelper(activity);
		syncHelper.setScreenStateListener(new ScreenStateListener(this));
		// Runs last, since it needs videoDir, activity and sportsApp to be set.
		initialize();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer, releases both players and the sync helper, dismisses any popups and
		// closes the database.
		if (timer != null) {
			timer.cancel();
		}
		if (voicePlayer != null) {
			voicePlayer.release();
		}
		if (menuPopup != null) {
			menuPopup.dismiss();
			menuPopup = null;
		}
		if (summaryPopup != null) {
			summaryPopup.dismiss();
			summaryPopup = null;
		}
		if (bgMusicPlayer != null) {
			bgMusicPlayer.release();
		}
		if (database != null) {
			database.close();
		}
		if (syncHelper != null) {
			syncHelper.release();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		// Back opens the menu popup instead of leaving; returning true consumes the key.
		case KeyEvent.KEYCODE_BACK: {
			showMenuPopup();
			result = true;
			break;
		}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 跟随Activity的Paused/Resume状态
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
			wasPlaying = true;
			pauseStartTime = System.currentTimeMillis();
			progressOffset2 = elapsedSeconds;
		} else {
			// Marks the session as paused, so onResume leaves the video stopped and the buttons as
			// they are; without the pause overlay it goes on with the prompt.
			pausedByUser = true;
		}
		// Music and prompt are paused in both cases; onResume decides whether they go on.
		if (bgMusicPlayer != null) {
			bgMusicPlayer.pause();
		}
		if (voicePlayer != null) {
			voicePlayer.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("isScreen", pausedByUser + "aaaaaaa");
		// Nothing resumes while the user has the session paused.
		if (!pausedByUser) {
			// The four playback buttons are unlocked again; the music button is left as it is.
			previousButton.setClickable(true);
			nextButton.setClickable(true);
			playButton.setClickable(true);
			menuButton.setClickable(true);
			// This also starts the first video after onCreate, because initialize leaves
			// wasPlaying set.
			if (videoView != null && !videoView.isPlaying() && wasPlaying) {
				videoView.start();
				wasPlaying = false;
				pauseStartTime = System.currentTimeMillis();
				progressOffset2 = elapsedSeconds;
			}
			// The prompt that onPause paused goes on (once spoken, it holds no player).
			if (voicePlayer != null) {
				voicePlayer.resume();
			}
			// If no background player exists yet, one is created now when the track file is
			// present.
			if (bgMusicPlayer != null) {
				bgMusicPlayer.start();
			} else if (new File(videoDir + "/" + "female_bjy.mp3").exists()) {
				bgMusicPlayer = new AudioQueuePlayer(this, "female",
						"train_bg", videoDir);
				bgMusicPlayer.play(bgMusicVolume);
			}
		} else if (pausedLayout.getVisibility() != View.VISIBLE) {
			// Left while no video played (as during a rest countdown), not paused by the user: the
			// prompt and the music go on.
			pausedByUser = false;
			if (bgMusicPlayer != null) {
				bgMusicPlayer.start();
			}
			if (voicePlayer != null) {
				voicePlayer.resume();
			}
		}
	}

	@Override
	protected void onStop() {
		// Adds nothing beyond the framework's own stop handling.
		super.onStop();
	}
}
