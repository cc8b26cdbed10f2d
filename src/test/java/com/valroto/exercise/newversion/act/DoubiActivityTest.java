/*
 * Runs as a SignedInTest, so user and its stub server are ready. The first test has the server
 * award coins through two queryPage calls, opens DoubiActivity and waits for its list adapter. It
 * then lays out the list so child rows exist to be read and clicked. The second test opens the
 * screen with no awards and expects the empty note.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ShowCoinsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The coin list: the coins the server awarded, newest first, each opening the coin dialog. */
public class DoubiActivityTest extends SignedInTest {

	@Test
	public void listsTheAwardedCoinsAndShowsOneInTheCoinDialog() throws Exception {
		ApiClient.queryPage(user.app.getSessionId(), 1, 10, 0, 0, 4, -1);
		// This second award of 3 coins is the newest, so its row must come first.
		ApiClient.queryPage(user.app.getSessionId(), 1, 3, 0, 0, 2, -1);
		DoubiActivity activity = Robolectric.buildActivity(DoubiActivity.class).setup().get();
		final ListView list = activity.listView;
		SignedIn.await(() -> list.getAdapter() != null);
		// A ListView creates no child rows until it is measured and laid out, so getChildAt would
		// return null without these two calls.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getAdapter().getCount());
		View newest = list.getChildAt(0);
		assertEquals("+3", ((TextView) newest.findViewById(R.id.doubi_coins)).getText().toString());
		assertEquals("Share", ((TextView) list.getChildAt(1).findViewById(R.id.doubi_kind)).getText().toString());
		assertEquals(View.GONE, activity.emptyLayout.getVisibility());

		list.performItemClick(newest, 0, 0);
		// Clicking a row starts ShowCoinsDialog, the coin dialog.
		assertEquals(ShowCoinsDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aUserWithoutCoinsSeesTheEmptyNote() throws Exception {
		DoubiActivity activity = Robolectric.buildActivity(DoubiActivity.class).setup().get();
		SignedIn.await(() -> activity.listView.getAdapter() != null);
		// With no awards the adapter is set but empty, and emptyLayout must be shown.
		assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
	}
}
