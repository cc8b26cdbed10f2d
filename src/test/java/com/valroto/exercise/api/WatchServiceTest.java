/*
 * Tests WatchService under Robolectric with the SportsApp application, a local AppServer, and a
 * FakeWatch on the other end of the watch link. setUp points ApiRequest at the server and signs in
 * a new user "ann" with an open session. It then resets the FakeWatch manager and queues deletion
 * "12" in DeleteQueueDatabase before creating the service, so a queued deletion already exists at
 * the first connect. Tests exchange ProjoList batches through FakeWatch send and read, and wait on
 * the service's own flags with SignedIn.await. They then check listener events, stored records,
 * preferences and notifications. Two further tests drive the exit broadcast and
 * BootCompletedReceiver directly.
 */
package com.valroto.exercise.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;
import cn.solvodor.indroidsync.data.ProjoList;
import cn.solvodor.indroidsync.transport.FakeWatch;

import com.valroto.exercise.R;
import com.valroto.exercise.pedometer.StepService;

import database.RecordDatabase;
import db.DeleteQueueDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import stubs.server.AppServer;
import com.valroto.exercise.newversion.act.SignedIn;

/** WatchService with the watch played on the Bluetooth socket and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class WatchServiceTest {
	/**
	 * Records each SyncListener callback as a labelled string, in call order, so a test can
	 * compare the whole sequence at once. Labels follow the parameter names, not the method names:
	 * onDeviceFound gives "steps" and onSearchResult gives "timer".
	 */
	static class RecordingListener implements SyncListener {
		final List<String> events = new ArrayList<String>();

		public void onSearchResult(String timer) {
			events.add("timer " + timer);
		}

		public void onSyncUser(String distance) {
			events.add("distance " + distance);
		}

		public void onSyncFinished(String heartRate) {
			events.add("heart " + heartRate);
		}

		public void onPrivateMessage(int type, String date) {
			events.add("type " + type + " " + date);
		}

		public void onDeviceFound(String steps) {
			events.add("steps " + steps);
		}

		public void onSportData(String calories) {
			events.add("calories " + calories);
		}
	}

	AppServer server;
	SportsApp app;
	int uid;
	ServiceController<WatchService> controller;
	WatchService service;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		uid = server.addUser("ann", "secret", false);
		app = (SportsApp) RuntimeEnvironment.getApplication();
		UserDetail user = new UserDetail();
		user.setUid(uid);
		app.setSportUser(user);
		app.setSessionId(server.openSession(uid));
		FakeWatch.resetManager();
		DeleteQueueDatabase.getInstance(app).insert("12");
		controller = Robolectric.buildService(WatchService.class).create();
		service = controller.get();
	}

	@After
	public void tearDown() {
		controller.destroy();
		ApiRequest.setServer(null);
		server.stop();
	}

	/** The next batch the phone sent to the watch with this type, skipping others. */
	static JSONObject readType(FakeWatch watch, String type) throws Exception {
		// Loops with no limit. It discards batches whose name is not CustomModule or whose first
		// item has another type, then returns the first item's values as a JSONObject.
		while (true) {
			ProjoList list = watch.read();
			if ("CustomModule".equals(list.getName()) && type.equals(list.getDatas().get(0).get("type")))
				return new JSONObject(list.getDatas().get(0).values());
		}
	}

	FakeWatch connect() throws Exception {
		FakeWatch watch = FakeWatch.connect();
		// Waits for both the running flag and a created sync client before the test sends or reads
		// anything.
		SignedIn.await(() -> service.running && service.syncClient.isCreated());
		return watch;
	}

	@Test
	public void watchDataIsStoredAndReportedAndQueuedDeletionsGoOutOnConnect() throws Exception {
		RecordingListener listener = new RecordingListener();
		service.setSyncListener(listener);
		FakeWatch watch = connect();
		// The first deletepri batch carries the ID queued in setUp. The wait that follows requires
		// the queue to be empty afterwards.
		assertEquals("12", readType(watch, "deletepri").getString("delete"));
		SignedIn.await(() -> {
			android.database.Cursor queue = DeleteQueueDatabase.getInstance(app).queryAll();
			int left = queue.getCount();
			queue.close();
			return left == 0;
		});

		// One batch with two items. fixedvalue must yield the steps, distance and calories events,
		// and specialheart the heart event: four in all, in that order.
		watch.send("CustomModule", FakeWatch.projo("type", "fixedvalue", "step", "1500", "dis", "1.2", "cal", "60"),
				FakeWatch.projo("type", "specialheart", "specialheart", "72"));
		SignedIn.await(() -> listener.events.size() == 4);
		assertEquals("[steps 1500, distance 1.2, calories 60, heart 72]", listener.events.toString());

		long start = 1500000000000L;
		// A session with isnotify true. The test expects notification id 100 and exactly one
		// record stored under the session's day.
		String session = "{\"pedometerSpecial\":{\"state\":1,\"start_time\":" + start + ",\"spend_time\":1800,"
				+ "\"sport_type\":3,\"step\":2400,\"cal\":150,\"distance\":2.5,\"isnotify\":true}}";
		watch.send("CustomModule", FakeWatch.projo("type", "specialsports", "specialsports", session));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		SignedIn.await(() -> shadowOf(notifications).getNotification(100) != null);
		// The day is formatted in the default time zone from the session's start_time.
		String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start));
		assertEquals(1, RecordDatabase.getInstance(app).queryRecords(uid, day).size());
	}

	/** The watch's session as it sends it, with the watch's sport type. */
	static String session(long start, int deviceSportType) {
		// start_time is in epoch milliseconds, spend_time is 1800, and isnotify is false, so these
		// sessions raise no notification.
		return "{\"pedometerSpecial\":{\"state\":1,\"start_time\":" + start + ",\"spend_time\":1800,\"sport_type\":"
				+ deviceSportType + ",\"step\":2400,\"cal\":150,\"distance\":2.5,\"isnotify\":false}}";
	}

	@Test
	public void aQqUsersRunFromTheWatchIsQueuedForQqHealthButASwimIsNot() throws Exception {
		// Sets weibotype to qqzone in user_login_info before connecting. The qq_health_sprots file
		// is where the queued sessions are checked.
		app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().putString("weibotype", "qqzone").commit();
		FakeWatch watch = connect();
		// Two sessions an hour apart, with sport type 3 and then 1. Only the second start,
		// formatted to the second, must appear as a key in qq_health_sprots, and the file must
		// hold exactly one key.
		watch.send("CustomModule", FakeWatch.projo("type", "specialsports", "specialsports", session(1500000000000L, 3)));
		watch.send("CustomModule", FakeWatch.projo("type", "specialsports", "specialsports", session(1500003600000L, 1)));
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String run = format.format(new java.util.Date(1500003600000L));
		android.content.SharedPreferences queued = app.getSharedPreferences("qq_health_sprots", Context.MODE_PRIVATE);
		SignedIn.await(() -> queued.contains(run));
		assertEquals(1, queued.getAll().size());
	}

	@Test
	public void searchAndUserInfoGoToTheWatchAndAFailedSendEndsTheSearch() throws Exception {
		List<Boolean> searchStates = new ArrayList<Boolean>();
		// searchStates collects every value handed to the search callback. It must stay empty
		// while the sends succeed.
		service.setSearchCallback(searchStates::add);
		FakeWatch watch = connect();
		service.sendSearchCommand(true);
		readType(watch, "searchDevice");
		service.sendUserInfo();
		// The user batch nests a JSON string under "user", which is parsed again here to reach
		// personInfo.
		JSONObject user = new JSONObject(readType(watch, "user").getString("user"));
		assertEquals(170, user.getJSONObject("personInfo").getInt("height"));
		assertTrue(searchStates.isEmpty());

		// After the watch disconnects and running turns false, a search send must report false to
		// the callback exactly once.
		watch.disconnect();
		SignedIn.await(() -> !service.running);
		service.sendSearchCommand(true);
		assertEquals("[false]", searchStates.toString());
	}

	@Test
	public void syncRefreshesTheUserPingsTheWatchAndPushesNewPrivateMessages() throws Exception {
		int bob = server.addUser("bob", "pw", false);
		// bob sends ann a message on the server before the sync, so the sync has a new private
		// message to forward.
		ApiClient.sendMessage(server.openSession(bob), uid, "", "Run tonight?", 0);
		FakeWatch watch = connect();
		// isuser starts as true, and the sync must clear it, as asserted below.
		service.sportsPrefs.edit().putBoolean("isuser", true).commit();
		app.isOpenNetwork();

		// run executes on the test thread, so the batches can be read in order: try, user,
		// privatemsg. readType skips any others in between.
		new SportsSyncTask(service).run();
		assertEquals("ann", app.getSportUser().getUserName());
		readType(watch, "try");
		readType(watch, "user");
		assertFalse(service.sportsPrefs.getBoolean("isuser", true));
		JSONObject messages = readType(watch, "privatemsg");
		assertEquals("bob", messages.getString("uname"));
		assertTrue(messages.getString("messages").contains("Run tonight?"));
	}

	@Test
	public void theExitBroadcastStopsTheRunsStepService() {
		// isHomeKey is set to true so that the receiver resetting it to false can be seen.
		app.isHomeKey = true;
		app.sendBroadcast(new Intent("com.valroto.exercise.exits"));
		// Idling the main looper delivers the broadcast before the stopped services are checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent stopped = shadowOf(app).getNextStoppedService();
		// resolveService maps the stopped intent to a service entry, whose name must be
		// StepService.
		assertEquals(StepService.class.getName(), app.getPackageManager().resolveService(stopped, 0).serviceInfo.name);
		assertFalse(app.isHomeKey);
	}

	@Test
	public void bootStartsTheWatchServiceOnlyWhenBluetoothIsEnabled() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		new BootCompletedReceiver().onReceive(app, boot);
		// With the app's own resources, the receiver starts no service.
		assertNull(shadowOf(app).getNextStartedService());

		// Wraps the app so getResources returns a Resources copy that reports 1 for
		// R.integer.BluetoothEnabled and passes every other id through.
		Context enabled = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources base = app.getResources();
				return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public int getInteger(int id) {
						return id == R.integer.BluetoothEnabled ? 1 : super.getInteger(id);
					}
				};
			}
		};
		new BootCompletedReceiver().onReceive(enabled, boot);
		// The start is read from the app's shadow because the wrapper passes the receiver's
		// startService through to the application.
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull(started);
		assertEquals(WatchService.class.getName(), started.getComponent().getClassName());
		// ServiceSwitch.autoStart is expected to be false after a boot start.
		assertFalse(ServiceSwitch.autoStart);
	}
}
