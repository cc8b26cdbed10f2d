/*
 * Creates MessageService for an app user that holds only a uid and a live session, then runs
 * HeartbeatTask by hand and idles the main looper so its posted work completes. The first beat
 * fills in the user's name from the server and leaves the service running. After the server ends
 * every session, the next beat makes the service stop itself.
 */
package com.valroto.exercise.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.AppServer;

/** MessageService's heartbeat against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class MessageServiceTest {
	AppServer server;
	SportsApp app;
	MessageService service;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		int uid = server.addUser("ann", "secret", false);
		app = (SportsApp) RuntimeEnvironment.getApplication();
		// The user starts with only its uid set, so a name appearing later can only come from the
		// heartbeat's refresh.
		UserDetail stale = new UserDetail();
		stale.setUid(uid);
		app.setSportUser(stale);
		app.setSessionId(server.openSession(uid));
		service = Robolectric.buildService(MessageService.class).create().get();
	}

	@After
	public void tearDown() {
		ApiRequest.setServer(null);
		server.stop();
	}

	@Test
	public void heartbeatRefreshesTheUserAndALostSessionEndsTheService() throws Exception {
		new HeartbeatTask(service).run();
		// The heartbeat's results are applied through the main looper, so it is idled before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ann", app.getSportUser().getUserName());
		assertFalse(shadowOf(service).isStoppedBySelf());

		// Ending every session on the server makes the next heartbeat find the session lost.
		server.endSessions();
		new HeartbeatTask(service).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
