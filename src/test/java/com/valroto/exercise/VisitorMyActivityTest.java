/*
 * Signs a user in and has a second user open that user's page through syncUserData, so the server
 * records one visit, then opens VisitorMyActivity. The tests check the row's name and time, that a
 * further page adds no duplicate, that a tap starts the visitor's page with their id, and that a
 * failed load keeps the list and its page index. The static sIsLoaded flag is cleared before each
 * load the test waits on.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.model.UserNearby;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My visitors: the users who came by, listed once each; a row opens that user's page. */
@RunWith(RobolectricTestRunner.class)
public class VisitorMyActivityTest {
	SignedIn user;
	int visitor;
	long visitedFrom, visitedTo;

	@Before
	public void setUp() throws Exception {
		user = SignedIn.start();
		visitor = user.server.addUser("vera", "secret", false);
		// vera opens the user's page
		visitedFrom = System.currentTimeMillis() / 1000;
		ApiClient.syncUserData(user.server.openSession(visitor), user.app.getSportUser().getUid());
		visitedTo = System.currentTimeMillis() / 1000;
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
		// the row shows when the visit was, as the server recorded it
		long at = ((UserNearby) screen.listAdapter.getItem(0)).getTime();
		assertTrue(visitedFrom <= at && at <= visitedTo);
		// The row's time text must be Paths.formatTime of the stored seconds.
		assertEquals(Paths.formatTime(at), ((TextView) screen.listView.getChildAt(0).findViewById(R.id.visitor_time)).getText().toString());

		// the next page is empty: the visitor stays listed once
		screen.isLoading = false;
		VisitorMyActivity.sIsLoaded = false;
		// Asks for page 2; the list still holds one entry afterwards.
		new VisitorRefreshListener(screen).onRefresh(2);
		SignedIn.await(() -> VisitorMyActivity.sIsLoaded);
		assertEquals(1, screen.listAdapter.getCount());

		// Tapping the row starts PersonalPageMainActivity with the visitor's uid in the ID extra.
		screen.listView.performItemClick(screen.listView.getChildAt(0), 0, 0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.valroto.exercise.newversion.act.PersonalPageMainActivity", started.getComponent().getClassName());
		assertEquals(visitor, started.getIntExtra("ID", 0));
	}

	@Test
	public void aFailedLoadKeepsTheListAndItsPage() throws Exception {
		final VisitorMyActivity screen = Robolectric.buildActivity(VisitorMyActivity.class).setup().get();
		SignedIn.await(() -> screen.listAdapter != null && screen.listAdapter.getCount() == 1);
		// With the server stopped, the page-2 load fails; the index stays at 1 and the list keeps
		// its one entry.
		user.server.stop();
		VisitorMyActivity.sIsLoaded = false;
		new VisitorRefreshListener(screen).onRefresh(2);
		SignedIn.await(() -> VisitorMyActivity.sIsLoaded);
		// the next load-more asks for the page that failed
		assertEquals(1, screen.pageIndex);
		VisitorMyActivity.sIsLoaded = false;
		// Loading page 1 again after the failure still leaves a single entry.
		new VisitorRefreshListener(screen).onRefresh(1);
		SignedIn.await(() -> VisitorMyActivity.sIsLoaded);
		assertEquals(1, screen.listAdapter.getCount());
	}
}
