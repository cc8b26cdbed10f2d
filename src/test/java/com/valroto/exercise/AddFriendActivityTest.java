/*
 * Exercises the add-friend screen with a signed-in session and a second user, hal, added in setUp.
 * findHal searches for hal and returns the action button from the single result row. The tests
 * check the friend status the server reports after each click, that a click made while the server
 * is stopped leaves the follow count, label and tag as they were, and that a click after signing
 * out opens the login screen. tearDown stops the session started in setUp.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.login.LoginActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Adding friends: a found user's button follows and unfollows; a guest goes to the login. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
	SignedIn me;
	int hal;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		// hal's id is kept so halStatus can ask the server for his friend status as seen from my
		// session.
		hal = me.server.addUser("hal", "pw", false);
	}

	@After
	public void tearDown() {
		me.stop();
	}

	private Button findHal(final AddFriendActivity screen) throws Exception {
		((EditText) screen.findViewById(R.id.add_friend_input)).setText("hal");
		screen.findViewById(R.id.add_friend_search).performClick();
		final ListView list = (ListView) screen.findViewById(R.id.add_friend_list);
		// The search result arrives asynchronously; waiting for exactly one row also ensures the
		// query matched only hal.
		SignedIn.await(() -> list.getChildCount() == 1);
		return (Button) list.getChildAt(0).findViewById(R.id.item_friend_action);
	}

	private int halStatus() throws Exception {
		return ApiClient.getUserDetail(me.app.getSessionId(), hal).getFriendStatus();
	}

	@Test
	public void theButtonFollowsAndUnfollows() throws Exception {
		AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		Button button = findHal(screen);
		assertEquals(screen.getString(R.string.add), button.getText().toString());
		button.performClick();
		// The server reports status 1 after the first click and 2 after the second, matching
		// follow and then unfollow.
		SignedIn.await(() -> halStatus() == 1);
		SignedIn.await(() -> screen.getString(R.string.friend).equals(button.getText().toString()));
		button.performClick();
		SignedIn.await(() -> halStatus() == 2);
	}

	@Test
	public void aFailedFollowClosesItsDialogAndLeavesTheButtonAsItWas() throws Exception {
		AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		Button button = findHal(screen);
		int follows = me.app.getSportUser().getFollowCounts();
		int status = ((FollowTag) button.getTag()).status;
		// With the server stopped the follow request fails, so the progress dialog must close
		// while the count, label and FollowTag status stay unchanged.
		me.server.stop();
		button.performClick();
		SignedIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(follows, me.app.getSportUser().getFollowCounts());
		assertEquals(screen.getString(R.string.add), button.getText().toString());
		assertEquals(status, ((FollowTag) button.getTag()).status);
	}

	@Test
	public void aGuestIsSentToTheLogin() throws Exception {
		AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		Button button = findHal(screen);
		// The session and login flag are cleared only after the list has loaded, so the click
		// itself is what must notice the guest and start the login screen.
		me.app.setSessionId("");
		me.app.setLogin(false);
		button.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
