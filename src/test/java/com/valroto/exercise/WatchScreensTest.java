/*
 * Binds screens to a real WatchService built by Robolectric, while FakeWatch plays the device over
 * the socket. setUp gives the app a user with uid 7, initialises the agent SDK, resets FakeWatch's
 * manager, then creates the service. It registers the service's binder so screens that bind reach
 * it, connects the watch and waits until the service reports running. The tests drive the search
 * screen's toggle through a search and a watch-side stop, and check that the detail screen shows
 * values the watch sends.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.widget.Button;
import android.widget.TextView;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;
import cn.solvodor.indroidsync.data.ProjoList;
import cn.solvodor.indroidsync.transport.FakeWatch;

import com.valroto.exercise.api.WatchService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import com.valroto.exercise.newversion.act.SignedIn;

/** The watch screens bound to the real WatchService, with the watch played on the socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class WatchScreensTest {
	SportsApp app;
	ServiceController<WatchService> controller;
	FakeWatch watch;

	@Before
	public void setUp() throws Exception {
		app = (SportsApp) RuntimeEnvironment.getApplication();
		UserDetail user = new UserDetail();
		user.setUid(7);
		app.setSportUser(user);
		com.norriro.agent.sdk.android.YDAgent.init(app);
		// Resets the watch manager before the service is created, so the service starts on a fresh
		// manager.
		FakeWatch.resetManager();
		controller = Robolectric.buildService(WatchService.class).create();
		WatchService service = controller.get();
		// Registers the created service's binder for WatchService's component, so a bindService
		// call from a screen is handed this instance.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchService.class),
				service.onBind(null));
		watch = FakeWatch.connect();
		SignedIn.await(() -> service.running);
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	@Test
	public void searchScreenAsksTheWatchToSearchAndIdlesWhenTheWatchStops() throws Exception {
		ActivityController<SreachDevice> controller = Robolectric.buildActivity(SreachDevice.class).setup();
		SreachDevice screen = controller.get();
		SignedIn.await(() -> screen.watchService != null);
		Button toggle = (Button) screen.findViewById(R.id.searchToggleBtn);
		toggle.performClick();
		assertEquals(screen.getString(R.string.watch_searching_devive), toggle.getText().toString());
		// Other messages may arrive before the search request, so reads continue until one whose
		// first data item has type searchDevice.
		ProjoList sent = watch.read();
		while (!"searchDevice".equals(sent.getDatas().get(0).get("type")))
			sent = watch.read();

		// A stopsearch message from the watch must return the toggle to its idle label.
		watch.send("CustomModule", FakeWatch.projo("type", "stopsearch"));
		SignedIn.await(() -> screen.getString(R.string.watch_search_device).equals(toggle.getText().toString()));
		controller.pause().stop().destroy();
		// Destroying the screen must unbind, leaving exactly one unbound connection recorded.
		assertEquals(1, shadowOf(screen.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void detailScreenShowsWhatTheWatchReports() throws Exception {
		SportsDetail screen = Robolectric.buildActivity(SportsDetail.class).setup().get();
		SignedIn.await(() -> screen.service != null);
		// Sends three messages: sport type with a date, elapsed time, and the step, distance and
		// calorie values. The wait is on the calorie value 60 from the last one; the date field
		// then shows only the day part of specialdate.
		watch.send("CustomModule", FakeWatch.projo("type", "specialtype", "specialtype", 3, "specialdate", "2026-12-16 08:00"),
				FakeWatch.projo("type", "specialtime", "specialtime", "00:12:30"),
				FakeWatch.projo("type", "fixedvalue", "step", "1500", "dis", "1.2", "cal", "60"));
		SignedIn.await(() -> "60".equals(screen.itemDescText.getText().toString()));
		assertEquals("2026-12-16", ((TextView) screen.findViewById(R.id.sports_detail_date)).getText().toString());
		assertEquals("00:12:30", screen.itemNameText.getText().toString());
		assertEquals("1500", screen.itemValueText.getText().toString());
	}
}
