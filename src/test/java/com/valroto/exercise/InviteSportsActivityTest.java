/*
 * Checks the invited-users screen. setUp signs a user in, adds a second user and calls
 * queryFriendInfo about them, noting the time in seconds before and after the call. The test waits
 * for one row and checks its id, the page index, the recorded time and how that time is shown. It
 * then checks that tapping the row starts PersonalPageMainActivity with the user's id.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invited users: the list from the server; a row opens the user's home page. */
@RunWith(RobolectricTestRunner.class)
public class InviteSportsActivityTest {
	SignedIn me;
	int ivy;
	long invitedFrom, invitedTo;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		ivy = me.server.addUser("ivy", "pw", false);
		// Seconds, the unit of getTimestamp, so the server's recorded time must fall between
		// invitedFrom and invitedTo.
		invitedFrom = System.currentTimeMillis() / 1000;
		ApiClient.queryFriendInfo(me.app.getSessionId(), me.app.getSportUser().getUserId(), ivy);
		invitedTo = System.currentTimeMillis() / 1000;
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void listsTheInvitedUsersAndOpensOnesPage() throws Exception {
		final InviteSportsActivity screen = Robolectric.buildActivity(InviteSportsActivity.class).setup().get();
		// The wait needs the adapter and exactly one attached row, since the row's views are read
		// directly.
		SignedIn.await(() -> screen.adapter != null && screen.listView.getChildCount() == 1);
		assertEquals(ivy, screen.adapter.getUser(0).getId());
		assertEquals(1, screen.pageIndex);
		// the invitation's time, as the server recorded it; the row shows it as recent (under an hour ago)
		long at = screen.adapter.getUser(0).getTimestamp();
		assertTrue(invitedFrom <= at && at <= invitedTo);
		String shown = ((TextView) screen.listView.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
		// The shown text is passed as the failure message so a wrong label is visible in the
		// report.
		assertTrue(shown, shown.equals(screen.getString(R.string.time_recent)) || shown.endsWith(screen.getString(R.string.minutes_ago)));

		screen.listView.getChildAt(0).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(PersonalPageMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ivy, started.getIntExtra("ID", 0));
	}
}
