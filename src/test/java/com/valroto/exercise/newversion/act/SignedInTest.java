package com.valroto.exercise.newversion.act;

import cn.solvodor.indroidsync.SportsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen's tests under the real SportsApp, each with a user signed in to a new stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public abstract class SignedInTest {
	protected SignedIn user;

	@Before
	public void signIn() throws Exception {
		user = SignedIn.start();
	}

	@After
	public void signOut() {
		user.stop();
	}
}
