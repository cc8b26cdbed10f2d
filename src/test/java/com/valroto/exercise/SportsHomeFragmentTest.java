/*
 * Checks the home page of the main screen for a signed-in user who follows one friend with two
 * uploaded runs. setUp creates the friend, follows that user and uploads both runs from the
 * friend's session, keeping the task id of the later run. It then registers a FirstStepService
 * binder with Robolectric so that the main screen can bind to it. The test waits until the
 * followed list and the friends' state list each show one row. It then checks their contents, the
 * run detail intent, tab switching, the find-friends button, and a reload that fails.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.map.SportTaskDetailActivityGaode;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tabs and friends' state: the main screen's home lists the friends and their activity. */
@RunWith(RobolectricTestRunner.class)
public class SportsHomeFragmentTest {
	SignedIn me;
	int fay, latestRun;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		fay = me.server.addUser("fay", "pw", false);
		ApiClient.follow(me.app.getSessionId(), fay, 1, 1);
		String faysSession = me.server.openSession(fay);
		ApiClient.uploadSportTask(0, faysSession, 1, 0, 0, "2024-03-01 07:00:00", 1200, 3.2, 200, 9.6, 0, "", 4000, 0, "serial", "mark");
		// The second run has the later start time, so the friend's state must show it; its task id
		// is read with getPage from the upload reply.
		latestRun = ApiClient.uploadSportTask(0, faysSession, 1, 0, 0, "2024-03-05 18:30:00", 600, 1.5, 90, 9.0, 0, "", 2000, 0,
				"serial", "mark").getPage();
		// The service is created directly and its onBind result is registered for the service
		// intent, so a bind from the app receives this instance's binder.
		FirstStepService steps = Robolectric.buildService(FirstStepService.class).create().get();
		shadowOf(me.app).setComponentNameAndServiceForBindServiceForIntent(new Intent(me.app, FirstStepService.class),
				new ComponentName(me.app, FirstStepService.class), steps.onBind(null));
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void theHomeListsTheFriendsAndTheirActivity() throws Exception {
		final MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		assertTrue(main.currentPage instanceof SportsHomeFragment);
		final ListView friends = ((PullToRefreshListView) main.findViewById(R.id.follow_list)).getRefreshableView();
		final ListView recent = ((PullToRefreshListView) main.findViewById(R.id.friend_list)).getRefreshableView();
		// Both lists fill asynchronously, so the test polls until each has exactly one child.
		SignedIn.await(() -> friends.getChildCount() == 1 && recent.getChildCount() == 1);
		assertEquals("fay", ((TextView) friends.getChildAt(0).findViewById(R.id.visitor_name)).getText().toString());
		assertEquals("fay", ((TextView) recent.getChildAt(0).findViewById(R.id.isus_item_name)).getText().toString());
		// the friend's state is the latest run: its date, and its icon opens it
		assertEquals("2024-03-05", ((TextView) recent.getChildAt(0).findViewById(R.id.isus_item_time)).getText().toString());
		// The run detail opened from the icon must carry the later run's id as taskid and the
		// friend's uid as uid.
		recent.getChildAt(0).findViewById(R.id.isus_item_task).performClick();
		Intent run = shadowOf(main).getNextStartedActivity();
		assertEquals(SportTaskDetailActivityGaode.class.getName(), run.getComponent().getClassName());
		assertEquals(latestRun, run.getIntExtra("taskid", 0));
		assertEquals(fay, run.getIntExtra("uid", 0));

		// tab_2 moves the home fragment's pager to page 1, and the control with view id 111 opens
		// FindFriendsSendMsg.
		main.findViewById(R.id.tab_2).performClick();
		assertEquals(1, ((SportsHomeFragment) main.currentPage).viewPager.getCurrentItem());
		main.findViewById(111).performClick();
		assertEquals(FindFriendsSendMsg.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// a pull to reload the friends' state while the server is gone keeps the friend shown
		me.server.stop();
		// With the server stopped the reload fails, and the adapter must still hold the one row
		// loaded earlier.
		SignedIn.pullToReload((PullToRefreshListView) main.findViewById(R.id.friend_list));
		assertEquals(1, recent.getAdapter().getCount());
	}
}
