package com.valroto.exercise;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** Starts the stand-in server and signs in "ann"; "bob" is the other side of her conversations. */
abstract class MessagesTestBase {
	AppServer server;
	SportsApp app;
	int ann;
	int bob;
	String annSession;
	String bobSession;

	@Before
	public void signIn() throws Exception {
		// Each test has a new Application; the stores' singletons must not keep the last one's files.
		for (Class<?> store : new Class<?>[] { data.DatabaseManager.class, db.DeleteQueueDatabase.class }) {
			Field instance = store.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		ann = server.addUser("ann", "secret", false);
		bob = server.addUser("bob", "secret", false);
		annSession = server.openSession(ann);
		bobSession = server.openSession(bob);
		app = (SportsApp) RuntimeEnvironment.getApplication();
		app.setSessionId(annSession);
		app.setSportUser(ApiClient.getUserDetail(annSession));
	}

	@After
	public void stopServer() {
		ApiRequest.setServer(null);
		server.stop();
	}
}
