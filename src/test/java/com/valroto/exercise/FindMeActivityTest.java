/*
 * Exercises the screen of the signed-in user's own posts against an AppServer. setUp gives another
 * user one post and the signed-in user eleven, then opens the activity and waits for the first
 * page of ten. The tests click views from rows built by listAdapter.getView and use the reply bar,
 * the confirmation dialogs and the author popup. They check both the activity's dataList and what
 * the server reports through ApiClient. Each wait goes through SignedIn.await because the requests
 * end on other threads.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;
import com.valroto.exercise.newversion.act.SignedIn;

/** My posts against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class FindMeActivityTest {
	AppServer server;
	SportsApp app;
	String annSession;
	FindMeActivity activity;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		int ann = server.addUser("ann", "pw", false);
		annSession = server.openSession(ann);
		// The other user's post must never reach this list, so the counts of ten and eleven below
		// also check that only own posts are shown.
		ApiClient.submitPost(server.openSession(server.addUser("bob", "pw", false)), "bob's", "", "", "", "0");
		// Eleven posts against pages of ten give a first page of ten and a second page of one.
		for (int i = 0; i < 11; i++)
			ApiClient.publishFind(annSession, "mine " + i, "", new ArrayList<String>(Arrays.asList("/find/" + i + ".png")), "", "", "", "");
		app = (SportsApp) RuntimeEnvironment.getApplication();
		UserDetail user = new UserDetail();
		user.setUid(ann);
		app.setSportUser(user);
		app.setSessionId(annSession);
		activity = Robolectric.buildActivity(FindMeActivity.class).setup().get();
		// The wait also covers listAdapter being created, since the tests read it right after.
		SignedIn.await(() -> activity.listAdapter != null && activity.dataList.size() == 10);
	}

	@After
	public void tearDown() {
		ApiRequest.setServer(null);
		server.stop();
	}


	/**
	 * Builds a fresh row view for the position, so clicks reach the adapter's listeners whatever
	 * rows the ListView has attached.
	 */
	private View row(int position) {
		return activity.listAdapter.getView(position, null, activity.listView);
	}

	@Test
	public void showsOnlyMyPostsPageByPageUntilTheEnd() throws Exception {
		// The newest post, the last one published in setUp, heads the list.
		assertEquals("mine 10", activity.dataList.get(0).getContent());
		// The first call brings the eleventh post. The second finds nothing more, shows the
		// last-page toast and leaves the list at eleven.
		new PageRequestListener(activity).onRefresh(2);
		SignedIn.await(() -> activity.dataList.size() == 11);
		new PageRequestListener(activity).onRefresh(2);
		SignedIn.await(() -> app.getString(R.string.findme_tips_already_last_page).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(11, activity.dataList.size());
	}

	@Test
	public void likesCommentsAndDeletesOwnCommentAndPost() throws Exception {
		row(0).findViewById(R.id.usercenter_friend_dz).performClick();
		SignedIn.await(() -> activity.dataList.get(0).getLiked());
		assertEquals(1, activity.dataList.get(0).getLikeCount());

		// The reply bar is opened for row 9, tapped again, then opened for row 0, so the reply
		// sent next goes to the first post.
		row(9).findViewById(R.id.find_item_comment).performClick();
		assertEquals(View.VISIBLE, activity.replyLayout.getVisibility());
		row(9).findViewById(R.id.find_item_comment).performClick();
		row(0).findViewById(R.id.find_item_comment).performClick();
		assertEquals(View.VISIBLE, activity.replyLayout.getVisibility());
		((EditText) activity.findViewById(R.id.record_list)).setText("my own note");
		activity.findViewById(R.id.record_btn_sendmsg).performClick();
		// The comment count rises both in dataList and on the server.
		SignedIn.await(() -> activity.dataList.get(0).getCommentCount() == 1);
		String findId = activity.dataList.get(0).getId();
		assertEquals(1, ApiClient.fetchComments(annSession, findId).getComments().size());

		((LinearLayout) row(0).findViewById(R.id.find_me_comments)).getChildAt(0).performClick();
		// Tapping the own comment under the post opens a dialog whose OK deletes it, leaving the
		// count at zero locally and no comment on the server.
		ShadowDialog.getLatestDialog().findViewById(R.id.find_top_ok).performClick();
		SignedIn.await(() -> activity.dataList.get(0).getCommentCount() == 0);
		assertTrue(ApiClient.fetchComments(annSession, findId).getComments().isEmpty());

		// The more button asks for confirmation before deleting the post.
		row(0).findViewById(R.id.find_item_more).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.find_top_ok).performClick();
		SignedIn.await(() -> activity.dataList.size() == 9);
		// Of the eleven posts on the server, one was deleted, leaving ten for this user.
		assertEquals(10, ApiClient.fetchPicFindList(annSession, 0, "" + app.getSportUser().getUserId(), false, 0).size());
	}
	@Test
	public void theReplyTextDropsEmojiAndOnlyValidTextCanBeSent() throws Exception {
		EditText reply = (EditText) activity.findViewById(R.id.record_list);
		// The trailing surrogate pair is filtered out as it is typed, leaving "well done " and
		// raising the invalid-text toast.
		reply.setText("well done \uD83D\uDC4D");
		assertEquals("well done ", reply.getText().toString());
		assertEquals(app.getString(R.string.findfriends_l_invalid_text), ShadowToast.getTextOfLatestToast());
		// After filtering the remaining text is valid, so only the valid icon shows.
		assertEquals(View.VISIBLE, activity.validIcon.getVisibility());
		assertEquals(View.GONE, activity.invalidIcon.getVisibility());
		// Blank text counts as invalid and swaps the icons.
		reply.setText("   ");
		assertEquals(View.GONE, activity.validIcon.getVisibility());
		assertEquals(View.VISIBLE, activity.invalidIcon.getVisibility());

		// snapToScreen(0) sets a new adapter on the emoji panel, which the reference comparison
		// detects.
		android.widget.ListAdapter page = activity.emojiPanel.getAdapter();
		((com.valroto.exercise.util.ScrollLayout) activity.findViewById(R.id.find_emoji_pager)).snapToScreen(0);
		assertTrue(page != activity.emojiPanel.getAdapter());
	}

	@Test
	public void theAuthorsPopupClosesTheReplyBarAndFollowsThenUnfollows() throws Exception {
		// The reply bar is opened first so the check below shows that opening the author popup
		// closes it.
		row(0).findViewById(R.id.find_item_comment).performClick();
		row(0).findViewById(R.id.find_item_name).performClick();
		// Idling runs the work the click posted to the main looper before the bar's visibility is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.replyLayout.getVisibility());
		FollowPopupWindow popup = activity.listAdapter.popupWindow;
		assertEquals(app.getString(R.string.follow), popup.followButton.getText().toString());
		popup.followButton.performClick();
		SignedIn.await(() -> activity.dataList.get(0).isFollowed());

		row(0).findViewById(R.id.find_item_name).performClick();
		// Once the author is followed, the same button offers to unfollow, and pressing it clears
		// the flag again.
		assertEquals(app.getString(R.string.follow_clearing), popup.followButton.getText().toString());
		popup.followButton.performClick();
		SignedIn.await(() -> !activity.dataList.get(0).isFollowed());
	}
}
