/*
 * Tests the following screen. setUp makes the user follow fay and adds gus, who is not followed.
 * The first test waits for fay to be listed, searches "gu" to find gus, then searches "nobody" and
 * expects an empty list with the empty view shown. The second test checks that the add button
 * opens AddFriendActivity and closes this screen.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.AddFriendActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.view.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Following: the users followed; a search lists others by name; an empty answer says so. */
@RunWith(RobolectricTestRunner.class)
public class NewGuanZhuActivityTest {
	/**
	 * Fresh session per test, stopped in tearDown.
	 */
	SignedIn me;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		ApiClient.follow(me.app.getSessionId(), me.server.addUser("fay", "pw", false), 1, 1);
		me.server.addUser("gus", "pw", false);
	}

	@After
	public void tearDown() {
		me.stop();
	}

	/**
	 * Reads the first laid-out row, so at least one child must exist.
	 */
	private static String firstName(ListView list) {
		return ((TextView) list.getChildAt(0).findViewById(R.id.visitor_name)).getText().toString();
	}

	@Test
	public void listsTheFollowedUsersAndSearchesByName() throws Exception {
		final NewGuanZhuActivity screen = Robolectric.buildActivity(NewGuanZhuActivity.class).setup().get();
		// The rows live in the list wrapped by the pull-to-refresh view, not in the wrapper
		// itself.
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.follow_list)).getRefreshableView();
		SignedIn.await(() -> list.getChildCount() == 1);
		assertEquals("fay", firstName(list));

		EditText search = (EditText) screen.findViewById(R.id.follow_search);
		// A partial name is enough to find gus, and the results replace the followed list.
		search.setText("gu");
		SignedIn.await(() -> list.getChildCount() == 1 && "gus".equals(firstName(list)));

		// With no match the list has no children, and follow_empty becomes visible.
		search.setText("nobody");
		SignedIn.await(() -> list.getChildCount() == 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.follow_empty).getVisibility());
	}

	@Test
	public void theAddButtonOpensTheUserSearch() {
		NewGuanZhuActivity screen = Robolectric.buildActivity(NewGuanZhuActivity.class).setup().get();
		screen.findViewById(R.id.base_right_layout).performClick();
		assertEquals(AddFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The screen finishes after starting the user search.
		assertTrue(screen.isFinishing());
	}
}
