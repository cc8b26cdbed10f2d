/*
 * Runs the training plan screens under Robolectric against a local AppServer and a course folder
 * written into the app's files. The course is two steps, squats and planks, and its train.json
 * lists each step's clip, repeat count and calories. The guided workout is driven by advancing the
 * main looper's clock for the spoken prompts and by firing the video view's completion listener
 * for each clip's end. Tests then check the row saved to the local database and the totals the
 * server reports after upload. Other tests cover the plan screen's zip download, the download
 * screen, the history's re-upload, the action browser and the web page.
 */
package com.valroto.exercise.newversion.trainingplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import app.model.ImageItem;
import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.Train_webViewClass;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import order.ExerciseItem;

import stubs.server.AppServer;

/** Training plans, the guided workout, its upload and re-upload, and the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class TrainingPlanTest {
	private AppServer server;
	private SportsApp app;
	private String session;
	private int uid;
	/**
	 * The course folder that every workout reads; a test may rewrite its train.json before
	 * starting one.
	 */
	private File course;
	/** The workouts opened: their timers tick on until destroyed, into the tests after. */
	private final java.util.List<ActivityController<VideoViewMainActivity>> workouts = new java.util.ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// The database helper keeps a static instance. Setting it to null through reflection makes
		// each test get a new one rather than the last test's.
		Field instance = TrainPlanDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		app = (SportsApp) RuntimeEnvironment.getApplication();
		uid = server.addUser("ann", "secret", false);
		session = server.openSession(uid);
		UserDetail user = new UserDetail();
		// The app's user carries the server uid, which is also the uid that row() queries by.
		user.setUid(uid);
		app.setSportUser(user);
		app.setSessionId(session);
		// every prompt clip, a course file or an asset, plays for 100 ms
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		course = new File(app.getFilesDir(), "course1");
		course.mkdirs();
		JSONArray steps = new JSONArray()
				.put(step("squat.mp4", 11, 2, "Squat", 1.5))
				.put(step("plank.mp4", 12, 1, "Plank", 2.0));
		write("train.json", new JSONObject().put("filename", "course1").put("playfilelist", steps).toString());
		// The files hold only text, so each clip's 2000 ms duration is registered with the
		// metadata retriever by path.
		for (String name : new String[] { "squat.mp4", "plank.mp4" }) {
			write(name, "video");
			ShadowMediaMetadataRetriever.addMetadata(new File(course, name).getPath(),
					MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		}
	}

	@After
	public void tearDown() {
		for (ActivityController<VideoViewMainActivity> workout : workouts)
			workout.destroy();
		ApiRequest.setServer(null);
		server.stop();
	}

	/**
	 * Builds one playfilelist entry: id goes under posion, times under actionNum, and cal under
	 * actionCal. cal is the per-repeat calorie value the workout sums, so two squats at 1.5 plus
	 * one plank at 2.0 give 5.0.
	 */
	private static JSONObject step(String file, int id, int times, String name, double cal) throws Exception {
		return new JSONObject().put("playname", file).put("posion", id).put("size", 1).put("actionNum", times)
				.put("actionName", name).put("time", 10).put("actionFlag", 1).put("actionCal", cal)
				.put("otherFlag", 0).put("sleepTime", 0);
	}

	private void write(String name, String text) throws Exception {
		// Overwrites the named file in the course folder, so a test can swap in its own train.json
		// before a workout starts.
		FileOutputStream out = new FileOutputStream(new File(course, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/** Runs the main looper until the condition holds, letting worker threads answer (over 20 s: the workout saves its row on a tick at a whole 10 s). */
	private static void await(BooleanSupplier done) throws Exception {
		// Unlike speak(), this sleeps between idles, giving the server calls and database writes
		// on other threads real time to finish.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * The intent gives the course folder, plan id 1 and the name Core; the controller is recorded
	 * so tearDown can destroy it.
	 */
	private ActivityController<VideoViewMainActivity> workout() {
		Intent intent = new Intent(app, VideoViewMainActivity.class).putExtra("videoDir", course.getPath())
				.putExtra("train_id", 1).putExtra("train_name", "Core");
		return opened(Robolectric.buildActivity(VideoViewMainActivity.class, intent).setup());
	}

	private ActivityController<VideoViewMainActivity> opened(ActivityController<VideoViewMainActivity> workout) {
		workouts.add(workout);
		return workout;
	}

	private VideoViewMainActivity startWorkout() {
		return workout().get();
	}

	/** Plays the voice prompt's clips one by one on the main looper's clock until the screen has the state. */
	private static void speak(BooleanSupplier done) {
		// This runs at most 100 steps of 100 ms, 10 s of looper time, with no sleep, so only work
		// posted to the main looper advances.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}

	/** The start prompt has been spoken: the step's video plays. */
	private static void promptDone(VideoViewMainActivity activity) {
		speak(() -> activity.needsRestart);
	}

	private static void videoEnds(VideoViewMainActivity activity) {
		VideoView video = activity.videoView;
		// Fires the video view's completion listener directly, then runs whatever it posted to the
		// main looper.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject totals() throws Exception {
		// getTrainCount's JSON body comes back in the result's error-message field, and its data
		// object holds countnum and train_calorie.
		return new JSONObject(ApiClient.getTrainCount(session).getErrorMessage()).getJSONObject("data");
	}

	private Cursor row(VideoViewMainActivity activity) {
		// Rows are found by uid, start time and mark code. The cursor is moved to its first row,
		// and callers check getCount where no row may exist yet.
		Cursor c = TrainPlanDatabase.getInstance(app).queryTrainRecord(uid, activity.startTime, activity.markCode);
		c.moveToFirst();
		return c;
	}

	@Test
	public void aWholeWorkoutSumsItsStepsAndTheCompletionScreenUploadsAndMarksTheRow() throws Exception {
		VideoViewMainActivity activity = startWorkout();
		assertEquals("Squat", activity.currentActionName.getText().toString());
		promptDone(activity);
		// The workout saves its row only after the mark code is set, and that can take a timer
		// tick, so this waits on real time.
		await(() -> activity.markCode != null && row(activity).getCount() == 1);
		// Two video ends complete the squat's two repeats and move the workout on to the plank.
		videoEnds(activity);
		videoEnds(activity);
		assertEquals("Plank", activity.currentActionName.getText().toString());
		promptDone(activity);
		videoEnds(activity);
		// Calories add up per repeat: 1.5 + 1.5 for the squats and 2.0 for the one plank.
		assertEquals(1.5 + 1.5 + 2.0, activity.calories, 1e-9);
		// The closing prompt plays out, after which the workout finishes and starts the completion
		// screen.
		speak(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrainCompleteActivity.class.getName(), next.getComponent().getClassName());

		TrainCompleteActivity complete = Robolectric.buildActivity(TrainCompleteActivity.class, next).setup().get();
		// OK uploads the result; the server then counts one training of 5.0 calories, and the row
		// is marked uploaded with the same calories.
		complete.findViewById(R.id.train_bt_ok).performClick();
		await(complete::isFinishing);
		JSONObject totals = totals();
		assertEquals(1, totals.getInt("countnum"));
		assertEquals(5.0, totals.getDouble("train_calorie"), 1e-9);
		Cursor c = row(activity);
		assertEquals(1, c.getInt(c.getColumnIndex("is_upload")));
		assertEquals(5.0, c.getDouble(c.getColumnIndex("train_calorie")), 1e-9);
	}

	@Test
	public void aStepWithRestShowsTheCountdownThenGoesOn() throws Exception {
		JSONArray steps = new JSONArray()
				.put(step("squat.mp4", 11, 1, "Squat", 1.5).put("sleepTime", 2))
				.put(step("plank.mp4", 12, 1, "Plank", 2.0));
		write("train.json", new JSONObject().put("filename", "course1").put("playfilelist", steps).toString());
		VideoViewMainActivity activity = startWorkout();
		promptDone(activity);
		videoEnds(activity);
		// During the rest the video container shows the seconds left, and next cannot be clicked.
		assertEquals(View.VISIBLE, activity.videoContainer.getVisibility());
		assertEquals("2s", activity.hintView.getText().toString());
		assertFalse(activity.nextButton.isClickable());
		// stopped turns true when the countdown ends; after that the container hides, the index
		// moves to the plank, and next becomes clickable again.
		speak(() -> activity.stopped);
		await(() -> activity.videoContainer.getVisibility() == View.GONE);
		assertEquals(1, activity.currentIndex);
		assertTrue(activity.nextButton.isClickable());
	}

	@Test
	public void aOneStepWorkoutStarts() throws Exception {
		JSONArray steps = new JSONArray().put(step("squat.mp4", 11, 1, "Squat", 1.5));
		write("train.json", new JSONObject().put("filename", "course1").put("playfilelist", steps).toString());
		VideoViewMainActivity activity = startWorkout();
		// With a single step, the next-action label shows that step's own name.
		assertEquals("Squat", activity.nextActionName.getText().toString());
	}

	@Test
	public void aStepOfOneRepeatCountsAsDone() throws Exception {
		JSONArray steps = new JSONArray()
				.put(step("squat.mp4", 11, 1, "Squat", 1.5))
				.put(step("plank.mp4", 12, 1, "Plank", 2.0));
		write("train.json", new JSONObject().put("filename", "course1").put("playfilelist", steps).toString());
		VideoViewMainActivity activity = startWorkout();
		promptDone(activity);
		videoEnds(activity);
		// With actionNum 1, a single video end puts the step in completedActions.
		assertEquals(1, activity.completedActions.size());
	}

	@Test
	public void leavingDuringTheStartPromptGoesOnWithItOnReturn() {
		ActivityController<VideoViewMainActivity> controller = workout();
		// Pausing 50 ms into the first 100 ms prompt clip and then resuming must still let the
		// prompt reach its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		controller.pause().resume();
		promptDone(controller.get());
	}

	@Test
	public void theScreenGoingOffPausesTheVideo() {
		VideoViewMainActivity activity = startWorkout();
		promptDone(activity);
		// The video is started by hand so that the screen-off broadcast has something to pause,
		// and wasPlaying records that it had been playing.
		activity.videoView.start();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.videoView.isPlaying());
		assertTrue(activity.wasPlaying);
	}

	@Test
	public void aStoppedWorkoutUploadsOnlyTheCompletedShare() throws Exception {
		VideoViewMainActivity activity = startWorkout();
		promptDone(activity);
		await(() -> activity.markCode != null && row(activity).getCount() == 1);
		videoEnds(activity);
		// Back opens a menu popup; its cancel button ends the workout and shows a summary popup,
		// whose OK button uploads.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.bt_cancel).performClick();
		PopupWindow summary = shadowOf(app).getLatestPopupWindow();
		summary.getContentView().findViewById(R.id.train_bt_ok).performClick();
		await(activity::isFinishing);
		JSONObject totals = totals();
		assertEquals(1, totals.getInt("countnum"));
		// Only one squat repeat was done, so 1.5 calories are uploaded and the row records
		// completion 50.
		assertEquals(1.5, totals.getDouble("train_calorie"), 1e-9);
		Cursor c = row(activity);
		assertEquals(50, c.getInt(c.getColumnIndex("train_completion")));
		assertEquals(1, c.getInt(c.getColumnIndex("is_upload")));
	}

	@Test
	public void aFailedUploadLeavesTheRowNotUploaded() throws Exception {
		// A saved row that is not uploaded is inserted by hand, with the same start time and mark
		// code the result carries, so the completion screen's upload is matched to it.
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("train_id", 1);
		values.put("traintime", 120);
		values.put("train_calorie", 3.0);
		values.put("train_starttime", "2026-12-01 08:00:00");
		values.put("train_endtime", "2026-12-01 08:02:00");
		values.put("is_total", 1);
		values.put("is_upload", 0);
		values.put("train_markcode", "m1");
		TrainPlanDatabase.getInstance(app).insertTrainRecord(values, false);
		TrainResult result = new TrainResult();
		result.setSessionId(session);
		result.setTrainId(1);
		result.setDuration(120);
		result.setCalories(3.0);
		result.setStartTime("2026-12-01 08:00:00");
		result.setEndTime("2026-12-01 08:02:00");
		result.setType(1);
		result.setMarkCode("m1");
		// With the server stopped the upload fails, and the row keeps is_upload 0 even though the
		// screen still finishes.
		server.stop();
		TrainCompleteActivity complete = Robolectric.buildActivity(TrainCompleteActivity.class,
				new Intent().putExtra("TrainResultsInfo", result)).setup().get();
		complete.findViewById(R.id.train_bt_ok).performClick();
		await(complete::isFinishing);
		Cursor row = TrainPlanDatabase.getInstance(app).queryTrainRecord(uid, "2026-12-01 08:00:00", "m1");
		row.moveToFirst();
		assertEquals(0, row.getInt(row.getColumnIndex("is_upload")));
	}

	@Test
	public void theTrainingPageLoadsTheUrlItIsGiven() {
		String url = server.url() + "/index.php?m=Train&a=train_details&trainid=1";
		YDAgent.init(app);
		Train_webViewClass page = Robolectric.buildActivity(Train_webViewClass.class,
				new Intent().putExtra("webUrl", url)).setup().get();
		WebView web = (WebView) page.findViewById(com.valroto.exercise.R.id.wv_webView);
		// The page loads the webUrl extra unchanged.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
	}

	/** The course folder as the server's zip. */
	private byte[] courseZip() throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		// Entries use bare file names, so unpacking puts the course's files at the top of the
		// target folder.
		for (File file : course.listFiles()) {
			zip.putNextEntry(new ZipEntry(file.getName()));
			zip.write(java.nio.file.Files.readAllBytes(file.toPath()));
		}
		zip.close();
		return bytes.toByteArray();
	}

	/** The plan screen of plan 1, "Core", with its details in and its course served. */
	private TrainPlanMainActivity planScreen() throws Exception {
		// Serves the zipped course at plan 1's path, where the start button's download fetches it.
		server.putFile("/train/1.zip", courseZip());
		ExerciseItem plan = new ExerciseItem();
		plan.setId(1);
		plan.setTrainName("Core");
		TrainPlanMainActivity screen = Robolectric.buildActivity(TrainPlanMainActivity.class,
				new Intent().putExtra("TrainPlanList", plan)).setup().get();
		// Waits for the plan details to arrive from the server before the screen is used.
		await(() -> screen.trainDetail != null);
		return screen;
	}

	/**
	 * The start button downloads the course, whose two actions play through their spoken prompts to the completion
	 * screen; saved there without a network, the training is listed in the history, which uploads it.
	 */
	@Test
	public void thePlanScreenDownloadsTheCourseThatPlaysToTheEndAndTheHistoryUploadsIt() throws Exception {
		TrainPlanMainActivity screen = planScreen();
		// The count text and the one action row both come from the loaded details.
		assertEquals("共1组训练动作", screen.groupCountText.getText().toString());
		assertEquals(1, screen.actionListView.getAdapter().getCount());
		screen.findViewById(R.id.plan_details).performClick();
		// The details button opens the web page for trainid 1, and an action row opens the action
		// browser.
		assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("webUrl").contains("trainid=1"));
		screen.actionListView.performItemClick(null, 0, 0);
		assertEquals(TrainingActionActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.plan_start).performClick();
		// peek leaves the intent queued, so it can be taken once the download and unpacking have
		// finished.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent workout = shadowOf(screen).getNextStartedActivity();
		assertEquals(VideoViewMainActivity.class.getName(), workout.getComponent().getClassName());
		assertTrue(new File(workout.getStringExtra("videoDir"), "train.json").exists());
		for (String name : new String[] { "squat.mp4", "plank.mp4" }) {
			File video = new File(workout.getStringExtra("videoDir"), name);
			assertTrue(video.exists());
			// The unpacked clips are at new paths, so their 2000 ms durations are registered
			// again.
			ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		}
		VideoViewMainActivity activity = opened(Robolectric.buildActivity(VideoViewMainActivity.class, workout).setup()).get();
		promptDone(activity);
		await(() -> activity.markCode != null && row(activity).getCount() == 1);
		videoEnds(activity);
		videoEnds(activity);
		promptDone(activity);
		videoEnds(activity);
		speak(activity::isFinishing);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TrainCompleteActivity.class.getName(), next.getComponent().getClassName());
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The active network is removed so that the completion screen saves without uploading; it
		// is then restored, and the server's count stays 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		TrainCompleteActivity complete = Robolectric.buildActivity(TrainCompleteActivity.class, next).setup().get();
		complete.findViewById(R.id.train_bt_ok).performClick();
		await(complete::isFinishing);
		shadowOf(cm).setActiveNetworkInfo(network);
		assertEquals(0, totals().getInt("countnum"));

		TrainTaskListActivity history = Robolectric.buildActivity(TrainTaskListActivity.class).setup().get();
		// The history lists the one saved training, named Core, with its upload button shown.
		assertEquals(1, history.adapter.getCount());
		View item = history.adapter.getView(0, null, history.listView);
		assertEquals("Core", ((TextView) item.findViewById(R.id.position_text)).getText().toString());
		assertEquals(View.VISIBLE, item.findViewById(R.id.exercise_upload).getVisibility());
		item.findViewById(R.id.exercise_upload).performClick();
		// The confirm dialog's sure button starts the upload. The wait ends when the adapter's
		// record shows it uploaded, and the server totals then count it.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();
		await(() -> ((TrainingRecord) history.adapter.records.get(0)).getIsUpload() == 1);
		Cursor c = row(activity);
		assertEquals(1, c.getInt(c.getColumnIndex("is_upload")));
		JSONObject totals = totals();
		assertEquals(1, totals.getInt("countnum"));
		assertEquals(5.0, totals.getDouble("train_calorie"), 1e-9);
	}

	@Test
	public void theDownloadScreenShowsPercentUnpacksAZipAndReturnsItsPath() throws Exception {
		server.putFile("/train/1.zip", courseZip());
		Intent intent = new Intent().putExtra("url", server.url() + "/train/1.zip").putExtra("folder", "/dl/")
				.putExtra("fileName", "1.zip");
		FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class, intent).setup().get();
		// The download screen finishes on its own once the file is fetched and unpacked.
		await(screen::isFinishing);
		assertEquals("100%", screen.progressText.getText().toString());
		// Result code 1 marks success with the zip's path in filePath; the unpacked folder is that
		// path minus its 4-character .zip suffix.
		assertEquals(1, shadowOf(screen).getResultCode());
		String zip = shadowOf(screen).getResultIntent().getStringExtra("filePath");
		assertTrue(zip.endsWith("/dl/1.zip"));
		assertTrue(new File(zip.substring(0, zip.length() - 4), "train.json").exists());

		// a corrupt zip, and a download that fails, each return code 0
		server.putFile("/train/2.zip", "not a zip".getBytes("UTF-8"));
		// 2.zip is served but is not a zip, and 3.zip is not served at all.
		for (String name : new String[] { "2.zip", "3.zip" }) {
			FileDownloadActivity failed = Robolectric.buildActivity(FileDownloadActivity.class, new Intent()
					.putExtra("url", server.url() + "/train/" + name).putExtra("folder", "/dl/").putExtra("fileName", name))
					.setup().get();
			await(failed::isFinishing);
			assertEquals(0, shadowOf(failed).getResultCode());
		}
	}

	@Test
	public void aCourseDownloadThatFailsBringsTheStartButtonBack() throws Exception {
		TrainPlanMainActivity screen = planScreen();
		// a folder where the zip is to be written makes the write fail
		new File(screen.rootPath + screen.downloadPath + screen.fileName).mkdirs();
		screen.findViewById(R.id.plan_start).performClick();
		// Once the failed download ends, isDownloading turns false, the start button returns and
		// the progress view is hidden.
		await(() -> !screen.isDownloading);
		assertEquals(View.VISIBLE, screen.startButton.getVisibility());
		assertEquals(View.GONE, screen.progressView.getVisibility());
	}

	@Test
	public void theActionBrowserLoadsEachActionsVideoAndStepsThrough() throws Exception {
		java.util.ArrayList<ImageItem> actions = new java.util.ArrayList<ImageItem>();
		for (int id = 1; id <= 3; id++) {
			ImageItem action = new ImageItem();
			action.setId(id);
			action.setActionName("Action " + id);
			actions.add(action);
			if (id < 3) // the third action's video is missing
				server.putFile("/train/action/" + id + ".mp4", ("video " + id).getBytes("UTF-8"));
		}
		TrainingActionActivity screen = Robolectric.buildActivity(TrainingActionActivity.class,
				new Intent().putExtra("action_list", actions).putExtra("arg2", 0)).setup().get();
		// isLoading turns false after each action's video is fetched, and the first action plays
		// 1.mp4.
		await(() -> !screen.isLoading);
		assertTrue(shadowOf(screen.videoView).getVideoPath().endsWith("/1.mp4"));
		screen.findViewById(R.id.action_next).performClick();
		await(() -> !screen.isLoading);
		assertEquals("2", screen.indexText.getText().toString());
		assertEquals("Action 2", screen.nameText.getText().toString());
		// The fetched video is a local file that exists.
		assertTrue(new File(shadowOf(screen.videoView).getVideoPath()).exists());
		screen.findViewById(R.id.action_next).performClick();
		await(() -> !screen.isLoading);
		// The third action's video is missing, yet the index still moves on to 3.
		assertEquals("3", screen.indexText.getText().toString());
		// The records button opens the training history.
		screen.findViewById(R.id.action_records).performClick();
		assertEquals(TrainTaskListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
