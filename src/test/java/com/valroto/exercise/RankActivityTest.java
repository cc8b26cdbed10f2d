/*
 * Checks the rankings fragment inside the main screen. A second user follows the signed-in user,
 * the fragment replaces the main content, and the test waits until both the rankings grid and the
 * friends grid show one entry. It then checks the first name, the date label and tab switching.
 * The grid helper unwraps the pull-to-refresh containers and returns null while a container is not
 * yet in the layout.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.view.PullToRefreshGridView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rankings page of the main screen: friends and all users on two tabs, dated yesterday. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

	@Test
	public void showsBothRankingsAndSwitchesByTab() throws Exception {
		SignedIn me = SignedIn.start();
		try {
			int fan = me.server.addUser("fan", "pw", false);
			ApiClient.follow(me.server.openSession(fan), me.app.getSportUser().getUid(), 1, 1);
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
			final RankActivity page = new RankActivity();
			main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commit();
			// Executing the pending transaction attaches the fragment at once, so its views exist
			// for the polling below.
			main.getSupportFragmentManager().executePendingTransactions();
			SignedIn.await(() -> grid(main, R.id.rank_grid) != null && grid(main, R.id.rank_grid).getChildCount() == 1
					&& grid(main, R.id.friend_gridview).getChildCount() == 1);
			GridView ranks = grid(main, R.id.rank_grid);
			assertEquals("1. fan", ((TextView) ranks.getChildAt(0).findViewById(R.id.rank_grid_name)).getText().toString());
			// The expected label is yesterday's date: now minus 86,400,000 ms (24 hours),
			// formatted as yyyy.MM.dd.
			assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() - 86400000L)),
					((TextView) main.findViewById(R.id.text_rankdate)).getText().toString());

			page.tabTwo.performClick();
			assertEquals(1, page.viewPager.getCurrentItem());
			assertTrue(page.tabTwo.isSelected());
			page.tabOne.performClick();
			// Clicking tabOne sets the fragment's pageIndex back to 0.
			assertEquals(0, page.pageIndex);
		} finally {
			me.stop();
		}
	}

	private static GridView grid(MainFragmentActivity main, int id) {
		PullToRefreshGridView view = (PullToRefreshGridView) main.findViewById(id);
		return view == null ? null : view.getRefreshableView();
	}
}
