/*
 * Tests the rankings screen. setUp makes a new user, fan, follow the signed-in user, so that fan
 * appears in the ranking and among the fans. The test waits until each grid has one child, checks
 * the names in both, and checks that the date label shows the screen's own yesterday date.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.view.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rankings: the ranking grid and, on the first page, the grid of the user's fans. */
@RunWith(RobolectricTestRunner.class)
public class NewRanksActivityTest {
	SignedIn me;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		int fan = me.server.addUser("fan", "pw", false);
		// Fan follows the signed-in user, so fan shows up as a fan.
		ApiClient.follow(me.server.openSession(fan), me.app.getSportUser().getUid(), 1, 1);
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void showsTheRankingAndTheFans() throws Exception {
		final NewRanksActivity screen = Robolectric.buildActivity(NewRanksActivity.class).setup().get();
		// The grids live inside the pull-to-refresh wrappers.
		final GridView ranks = ((PullToRefreshGridView) screen.findViewById(R.id.rank_grid)).getRefreshableView();
		final GridView fans = ((PullToRefreshGridView) screen.findViewById(R.id.friend_gridview)).getRefreshableView();
		SignedIn.await(() -> ranks.getChildCount() == 1 && fans.getChildCount() == 1);
		// A ranking name is prefixed with its position, "1. " for the first.
		assertEquals("1. fan", ((TextView) ranks.getChildAt(0).findViewById(R.id.rank_grid_name)).getText().toString());
		assertEquals("fan", ((TextView) fans.getChildAt(0).findViewById(R.id.friend_cell_name)).getText().toString());
		// Compared with the screen's own method, so the test does not depend on its date format.
		assertEquals(screen.getYesterdayDate(), ((TextView) screen.findViewById(R.id.date_text)).getText().toString());
	}
}
