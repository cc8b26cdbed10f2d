/*
 * Opens the friends' feed inside SportsCircleFragment for a user, ann, who follows bob but not
 * carl, and checks what it shows and how comments are sent. setUp fills an AppServer directly
 * rather than through SignedIn and sets SportsApp's user and session by hand. It then opens
 * MainFragmentActivity, picks its first menu item, moves the circle's pager to its second page and
 * waits until the feed lists three posts. The first test sends a text comment, toggles the input
 * mode and sends voice comments through RecordingState's file. The second checks the comment text
 * filter and the emoji pager.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.RecordingState;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;

import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import order.CommentDetail;
import order.CommentListener;
import stubs.server.AppServer;

/** The sports circle's second page, the friends' feed, opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class SportsCircleFragmentTest {
	AppServer server;
	SportsApp app;
	String annSession;
	FindFriendsFragment friends;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		int ann = server.addUser("ann", "pw", false);
		int bob = server.addUser("bob", "pw", false);
		int carl = server.addUser("carl", "pw", false);
		annSession = server.openSession(ann);
		// ann follows only bob, so carl's post must stay out of the feed, leaving bob's two posts
		// and ann's own.
		ApiClient.follow(annSession, bob, 1, 1);
		ApiClient.submitPost(server.openSession(bob), "bob 1", "", "", "", "0");
		ApiClient.submitPost(server.openSession(carl), "carl 1", "", "", "", "0");
		ApiClient.submitPost(server.openSession(bob), "bob 2", "", "", "", "0");
		ApiClient.submitPost(annSession, "ann 1", "", "", "", "0");
		app = (SportsApp) RuntimeEnvironment.getApplication();
		YDAgent.init(app);
		UserDetail user = new UserDetail();
		user.setUid(ann);
		// The user is a bare UserDetail carrying only ann's uid, set together with her session
		// before the main screen is built.
		app.setSportUser(user);
		app.setSessionId(annSession);

		MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		ListView menu = (ListView) host.findViewById(com.valroto.exercise.R.id.menu_list);
		// Menu item 0 makes the sports circle the host's currentPage; idling lets the fragment
		// transaction finish before the cast.
		menu.performItemClick(null, 0, 0);
		idle();
		SportsCircleFragment circle = (SportsCircleFragment) host.currentPage;
		// Page 1 of the pager is the friends' feed, held in messageFragment.
		circle.viewPager.setCurrentItem(1);
		idle();
		friends = circle.messageFragment;
		SignedIn.await(() -> friends.adapter != null && friends.commentList.size() == 3);
	}

	@After
	public void tearDown() {
		ApiRequest.setServer(null);
		server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}


	private int commentsOnLast() {
		// Index 2 is the third listed post, the one the first test comments on.
		return friends.commentList.get(2).getCommentCount();
	}

	@Test
	public void showsTheFriendsPostsOnlyAndTakesTextAndVoiceComments() throws Exception {
		assertEquals(3, friends.commentList.size());
		for (CommentListener post : friends.commentList)
			assertFalse(post.getContent().startsWith("carl"));

		// A long click on a post's content opens the input bar for a comment on that post.
		friends.adapter.getView(2, null, friends.listView).findViewById(com.valroto.exercise.R.id.find_item_content).performLongClick();
		assertEquals(View.VISIBLE, friends.inputBar.getVisibility());
		friends.editText.setText("Lovely evening!");
		friends.confirmButton.performClick();
		// The comment count in commentList changes only after the server answers, so the wait
		// polls it; sending also clears the edit box.
		SignedIn.await(() -> commentsOnLast() == 1);
		assertEquals("", friends.editText.getText().toString());
		assertEquals("Lovely evening!", ((CommentDetail) ApiClient.fetchComments(annSession, friends.commentList.get(2).getId()).getComments().get(0)).getContent());
		assertEquals("评论 (1)", ((TextView) friends.adapter.getView(2, null, friends.listView).findViewById(com.valroto.exercise.R.id.find_item_comment)).getText().toString());

		// modeButton switches between text and voice input: one press hides voiceButton and a
		// second shows it again.
		friends.modeButton.performClick();
		assertEquals(View.GONE, friends.voiceButton.getVisibility());
		friends.modeButton.performClick();
		assertEquals(View.VISIBLE, friends.voiceButton.getVisibility());
		// Releasing at once with nothing recorded gives the ios_voice_invalid toast and leaves the
		// count at 1.
		friends.voiceButton.performLongClick();
		friends.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(app.getString(com.valroto.exercise.R.string.ios_voice_invalid), ShadowToast.getTextOfLatestToast());
		assertEquals(1, commentsOnLast());

		friends.voiceButton.performLongClick();
		// Bytes written to RecordingState.recordFile, held for over a second, are sent as a voice
		// comment, and the server's wav link then serves the same three bytes.
		Files.write(RecordingState.recordFile.toPath(), new byte[] { 7, 8, 9 });
		Thread.sleep(1100);
		friends.voiceButton.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		SignedIn.await(() -> commentsOnLast() == 2);
		assertEquals(2, commentsOnLast());
		String wav = ((order.CommentDetail) ApiClient.fetchFindInfoFiltered(annSession, friends.commentList.get(2).getId(), null)
				.getComments().get(1)).getWav();
		assertArrayEquals(new byte[] { 7, 8, 9 }, new URL(wav).openStream().readAllBytes());
	}
	@Test
	public void theCommentTextDropsEmojiAndOnlyValidTextCanBeSent() throws Exception {
		// The surrogate pair is removed as the text is set, and the phone_number_notice toast
		// appears; the remaining text still keeps confirmButton visible.
		friends.inputView.setText("go \uD83D\uDE00");
		assertEquals("go ", friends.inputView.getText().toString());
		assertEquals(app.getString(com.valroto.exercise.R.string.phone_number_notice), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, friends.confirmButton.getVisibility());
		assertEquals(View.GONE, friends.errorView.getVisibility());
		// Empty text hides the confirm button and shows errorView.
		friends.inputView.setText("");
		assertEquals(View.GONE, friends.confirmButton.getVisibility());
		assertEquals(View.VISIBLE, friends.errorView.getVisibility());

		android.widget.ListAdapter page = friends.emojiGrid.getAdapter();
		((com.valroto.exercise.util.ScrollLayout) friends.getView().findViewById(com.valroto.exercise.R.id.find_emoji_pager)).snapToScreen(0);
		assertFalse(page == friends.emojiGrid.getAdapter());
	}
}
