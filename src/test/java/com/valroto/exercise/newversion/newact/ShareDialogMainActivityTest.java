/*
 * Tests the share dialog for a single post. Before each test, the signed-in user from the
 * SignedInTest base publishes a post, reads it back from the find list and passes it to the dialog
 * as the findGroup extra. The grid's first cell sends to WeChat and closes the dialog. The third
 * cell shares to QQ and awards coins, which a second share on the same day does not add to.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;


import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SignedInTest;

import java.util.ArrayList;

import order.CommentListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sharing a post: to WeChat friends or moments, or to QQ with its coin reward. */
public class ShareDialogMainActivityTest extends SignedInTest {
	CommentListener post;

	@Before
	public void setUp() throws Exception {
		ApiClient.publishFind(user.app.getSessionId(), "Morning run", "", new ArrayList<String>(), "", "", "", "");
		// Index 0 of the find list is taken as the post just published.
		post = (CommentListener) ApiClient.getFindList(user.app.getSessionId(), 0, "", false, 0).get(0);
	}

	ShareDialogMainActivity open() {
		ActivityController<ShareDialogMainActivity> controller = Robolectric.buildActivity(ShareDialogMainActivity.class,
				new Intent().putExtra("findGroup", post));
		return controller.setup().get();
	}

	@Test
	public void sharesToWeChatFriendsAndCloses() throws Exception {
		ShareDialogMainActivity dialog = open();
		GridView grid = (GridView) dialog.findViewById(R.id.share_gridview);
		// The grid lays out three share targets; cell 0 sends to WeChat friends.
		assertEquals(3, grid.getChildCount());
		grid.getChildAt(0).findViewById(R.id.share_icon).performClick();

		// The WeChat intent is started on the application rather than the dialog, so it is read
		// from the app's shadow.
		Intent answer = shadowOf(user.app).getNextStartedActivity();
		assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, answer.getIntExtra("wx_command", 0));
		// The dialog closes itself after handing the post to WeChat.
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void aQqShareEarnsTheShareCoins() throws Exception {
		ShareDialogMainActivity dialog = open();
		GridView grid = (GridView) dialog.findViewById(R.id.share_gridview);
		grid.getChildAt(2).findViewById(R.id.share_icon).performClick();
		final String awarded = dialog.getString(R.string.share_coins_awarded);
		SignedIn.await(() -> awarded.equals(ShadowToast.getTextOfLatestToast()));
		// The coin total is read back from the server: 10 after one QQ share.
		assertEquals(10, ApiClient.getUserDetail(user.app.getSessionId()).getCoins());

		// a share earns its coins once a day
		grid = (GridView) open().findViewById(R.id.share_gridview);
		grid.getChildAt(2).findViewById(R.id.share_icon).performClick();
		// The limit text is read through the first dialog, since any context returns the same
		// string resource.
		final String limit = dialog.getString(R.string.share_coins_limit);
		SignedIn.await(() -> limit.equals(ShadowToast.getTextOfLatestToast()));
		// The total stays at 10, so the second share on the same day added nothing.
		assertEquals(10, ApiClient.getUserDetail(user.app.getSessionId()).getCoins());
	}
}
