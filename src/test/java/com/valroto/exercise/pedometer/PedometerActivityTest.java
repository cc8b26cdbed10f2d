/*
 * Drives a friend's pedometer page against the test server held by SignedIn. setUp creates a
 * second account and uploads one run for it, and open() launches the page for a uid and waits for
 * it to load. The tests then read and click the views and check the results both on screen and
 * through ApiClient. tearDown stops the session after each test, so accounts and runs don't carry
 * over.
 */
package com.valroto.exercise.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.HistoryAllActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's pedometer page: their stats, add and remove friend, their history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class PedometerActivityTest {
	SignedIn user;
	int friend;

	@Before
	public void setUp() throws Exception {
		user = SignedIn.start();
		friend = user.server.addUser("bob", "secret", false);
		// The friend's only run: distance 3.25 and time 200 are the values the first test expects
		// in distance_number and time_number.
		ApiClient.uploadSportTask(0, user.server.openSession(friend), 1, 0, 0, "2026-01-03 07:00:00", 1200, 3.25, 200,
				9.6, 0, "", 4000, 0, "serial", "mark");
	}

	@After
	public void tearDown() {
		user.stop();
	}

	/**
	 * The page is not filled in when setup returns, so callers only get it after the name view has
	 * text.
	 */
	PedometerActivity open(int uid) throws Exception {
		Intent intent = new Intent(user.app, PedometerActivity.class).putExtra("ID", uid);
		PedometerActivity page = Robolectric.buildActivity(PedometerActivity.class, intent).setup().get();
		TextView name = (TextView) page.findViewById(R.id.sports_friends_name);
		SignedIn.await(() -> name.getText().length() > 0);
		return page;
	}

	@Test
	public void showsTheFriendsStatsAndAddsThenRemovesTheFriend() throws Exception {
		PedometerActivity page = open(friend);
		assertEquals("bob", ((TextView) page.findViewById(R.id.sports_friends_name)).getText().toString());
		// A filled name doesn't guarantee the stats are shown yet, so the test waits for the time
		// view as well.
		SignedIn.await(() -> ((TextView) page.findViewById(R.id.time_number)).getText().length() > 0);
		assertEquals("3.25", ((TextView) page.findViewById(R.id.distance_number)).getText().toString());
		assertEquals("200", ((TextView) page.findViewById(R.id.time_number)).getText().toString());
		TextView friendState = (TextView) page.findViewById(R.id.invite_text);
		assertEquals("加好友", friendState.getText().toString());

		// While bob is not a friend, one click adds him at once, and the server then reports
		// friend status 1.
		page.findViewById(R.id.invite_icon).performClick();
		SignedIn.await(() -> "删好友".equals(friendState.getText().toString()));
		assertEquals(1, ApiClient.getUserDetail(user.app.getSessionId(), friend).getFriendStatus());

		// Once bob is a friend, the same icon only opens a confirmation dialog. Removal happens on
		// its delfriend button, after which the status is 2 and a toast shows.
		page.findViewById(R.id.invite_icon).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.delfriend).performClick();
		SignedIn.await(() -> "加好友".equals(friendState.getText().toString()));
		assertEquals(2, ApiClient.getUserDetail(user.app.getSessionId(), friend).getFriendStatus());
		assertEquals(page.getString(2131296717), ShadowToast.getTextOfLatestToast());

		// The history button passes the shown uid on under the same ID extra.
		page.findViewById(R.id.history).performClick();
		Intent history = shadowOf(page).getNextStartedActivity();
		assertEquals(HistoryAllActivity.class.getName(), history.getComponent().getClassName());
		assertEquals(friend, history.getIntExtra("ID", 0));
	}

	@Test
	public void onOnesOwnPageTheFriendActionsAreHidden() throws Exception {
		// Opening one's own uid hides both the friend actions and the footer.
		PedometerActivity page = open(user.app.getSportUser().getUid());
		assertEquals(android.view.View.GONE, page.findViewById(R.id.invite_layout).getVisibility());
		assertEquals(android.view.View.GONE, page.findViewById(R.id.send_footer).getVisibility());
	}
}
