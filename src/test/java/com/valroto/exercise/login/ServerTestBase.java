package com.valroto.exercise.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The stand-in server with "ann" (password "secret"), and nothing pending on the login screen nor a profile editor open. */
abstract class ServerTestBase {
	AppServer server;
	SportsApp app;
	int ann;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		ann = server.addUser("ann", "secret", false);
		app = (SportsApp) RuntimeEnvironment.getApplication();
		LoginActivity.hasPendingLogin = false;
		LoginActivity.hasPendingSync = false;
		UserEditActivity.isEditing = false;
	}

	@After
	public void stopServer() {
		ApiRequest.setServer(null);
		server.stop();
		UserEditActivity.isEditing = false;
	}

	/** The next screen the activity starts, once its background work has answered. */
	static Intent next(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		SignedIn.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}
}
