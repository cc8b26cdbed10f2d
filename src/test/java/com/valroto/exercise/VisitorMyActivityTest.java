package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My visitors (job 43): the users who came by, listed once each; a row opens that user's page. */
@RunWith(RobolectricTestRunner.class)
public class VisitorMyActivityTest {
	SignedIn user;
	int visitor;

	@Before
	public void setUp() throws Exception {
		user = SignedIn.start();
		visitor = user.server.addUser("vera", "secret", false);
		ApiClient.follow(user.server.openSession(visitor), user.app.getSportUser().getUid(), 1, 1);
	}

	@After
	public void tearDown() {
		user.stop();
	}

	@Test
	public void listsTheVisitorsAndOpensAVisitorsPage() throws Exception {
		final VisitorMyActivity screen = Robolectric.buildActivity(VisitorMyActivity.class).setup().get();
		SignedIn.await(() -> screen.listAdapter != null && screen.listView.getChildCount() == 1);
		assertEquals("vera", ((TextView) screen.listView.getChildAt(0).findViewById(R.id.visitor_name)).getText().toString());

		// the next page is empty: the visitor stays listed once
		screen.isLoading = false;
		VisitorMyActivity.sIsLoaded = false;
		new VisitorRefreshListener(screen).onRefresh(2);
		SignedIn.await(() -> VisitorMyActivity.sIsLoaded);
		assertEquals(1, screen.listAdapter.getCount());

		screen.listView.performItemClick(screen.listView.getChildAt(0), 0, 0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.valroto.exercise.newversion.act.PersonalPageMainActivity", started.getComponent().getClassName());
		assertEquals(visitor, started.getIntExtra("ID", 0));
	}
}
