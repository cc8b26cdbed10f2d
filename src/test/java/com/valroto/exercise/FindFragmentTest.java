/*
 * Tests the discover feed fragment hosted in the main screen, against a server started for each
 * test. setUp creates ann and bob, who is added as admin, gives each a session, posts twelve items
 * with the last one by ann, and initialises YDAgent with the application. open() sets the
 * signed-in user and session on the app, shows FindFragment in a fresh main screen and waits for
 * the first ten posts; row() builds a row view from the adapter directly. The tests cover paging
 * and likes, who may delete or pin, commenting with the author's unread banner, an avatar taken
 * from a picked photo, and topic tags opening the event page. tearDown resets the admin flag and
 * the server address and stops the server.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.model.SysMsg;
import app.model.UserDetail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.newversion.act.UserActivityMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;
import com.valroto.exercise.newversion.act.SignedIn;

/** The discover feed, shown in the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class FindFragmentTest {
	AppServer server;
	SportsApp app;
	int ann;
	int bob;
	String annSession;
	String bobSession;

	@Before
	public void setUp() throws Exception {
		server = AppServer.start();
		// The API client is pointed at this server's url; tearDown sets it back to null.
		ApiRequest.setServer(server.url());
		ann = server.addUser("ann", "pw", false);
		bob = server.addUser("bob", "pw", true);
		annSession = server.openSession(ann);
		bobSession = server.openSession(bob);
		// Posts 0 to 10 are bob's and post 11 is ann's, which the feed shows first.
		for (int i = 0; i < 12; i++)
			ApiClient.submitPost(i < 11 ? bobSession : annSession, "post " + i, "", "", "", "0");
		app = (SportsApp) RuntimeEnvironment.getApplication();
		YDAgent.init(app);
	}

	@After
	public void tearDown() {
		SportsApp.mIsAdmin = false;
		ApiRequest.setServer(null);
		server.stop();
	}

	/**
	 * Each call builds a new main screen, so a second open in one test gives a separate fragment
	 * for the new user and session.
	 */
	private FindFragment open(int uid, String session) throws Exception {
		UserDetail user = new UserDetail();
		user.setUid(uid);
		app.setSportUser(user);
		app.setSessionId(session);
		MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		host.showPage(FindFragment.class.getName());
		// The main looper is drained so the page just shown is in place before currentPage is
		// read.
		idle();
		FindFragment fragment = (FindFragment) host.currentPage;
		// The first page holds ten posts; the other two arrive only when a refresh asks for page
		// 2.
		waitFor(fragment, 10);
		return fragment;
	}

	private void waitFor(FindFragment fragment, int n) throws Exception {
		SignedIn.await(() -> fragment.adapter != null && fragment.findList.size() == n);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(FindFragment fragment, int position) {
		// Rows are built with no recycled view, so clicks work even on rows the list has not laid
		// out.
		return fragment.adapter.getView(position, null, fragment.listView);
	}

	@Test
	public void feedLoadsPageByPageUntilTheEndAndLikes() throws Exception {
		FindFragment fragment = open(ann, annSession);
		assertEquals("post 11", fragment.findList.get(0).getContent());

		fragment.refreshView.onRefreshComplete();
		// Page 2 brings the last two posts, making 12; asking again brings nothing, shows the
		// no-more-posts toast and leaves the list at 12.
		new ReloadSelectListener(fragment).onRefresh(2);
		waitFor(fragment, 12);
		new ReloadSelectListener(fragment).onRefresh(2);
		SignedIn.await(() -> app.getString(R.string.no_more_posts).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, fragment.findList.size());

		// Ann likes the first post, so it becomes liked with a like count of 1.
		row(fragment, 0).findViewById(R.id.usercenter_friend_dz).performClick();
		SignedIn.await(() -> fragment.findList.get(0).isLiked());
		assertTrue(fragment.findList.get(0).isLiked());
		assertEquals(1, fragment.findList.get(0).getLikeCount());
	}

	@Test
	public void onlyTheAuthorOrAnAdminDeletesAndOnlyAnAdminPins() throws Exception {
		FindFragment fragment = open(ann, annSession);
		// Row 1 is bob's post and ann is no admin, so delete and pin are both hidden.
		row(fragment, 1).findViewById(R.id.find_item_more).performClick();
		Dialog more = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, more.findViewById(R.id.find_more_delete).getVisibility());
		assertEquals(View.GONE, more.findViewById(R.id.find_more_top).getVisibility());
		more.dismiss();

		// Row 0 is ann's own post, so delete shows; deleting it leaves nine posts in the feed and
		// eleven across server pages 0 and 1.
		row(fragment, 0).findViewById(R.id.find_item_more).performClick();
		more = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, more.findViewById(R.id.find_more_delete).getVisibility());
		more.findViewById(R.id.find_more_delete).performClick();
		SignedIn.await(() -> fragment.findList.size() == 9);
		assertEquals(11, ApiClient.getFindList(annSession, 0, "", false, 0).size() + ApiClient.getFindList(annSession, 1, "", false, 0).size());

		// As admin, bob pins the fourth post: it moves to the top of his feed with type 2, heads
		// the pinned list, and a system message with the expected text reaches bob.
		SportsApp.mIsAdmin = true;
		FindFragment admin = open(bob, bobSession);
		String firstId = admin.findList.get(3).getId();
		row(admin, 3).findViewById(R.id.find_item_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.find_more_top).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.find_top_ok).performClick();
		SignedIn.await(() -> admin.findList.get(0).getId().equals(firstId));
		assertEquals(firstId, ((order.CommentListener) ApiClient.getTopList(annSession).get(0)).getId());
		assertEquals(2, admin.findList.get(0).getType());
		SignedIn.await(() -> ((SysMsg) ApiClient.getSysMessages(bobSession, 0).get(0)).getMsg().contains("置顶"));
	}

	@Test
	public void aCommentIsSentCountedAndShownToTheAuthorAsUnread() throws Exception {
		FindFragment fragment = open(bob, bobSession);
		// Long-pressing a post's content shows the comment bar with the write-comment hint.
		row(fragment, 9).findViewById(R.id.find_item_content).performLongClick();
		assertEquals(View.VISIBLE, fragment.commentBar.getVisibility());
		assertEquals(app.getString(R.string.write_comment_hint), fragment.commentEdit.getHint().toString());
		String findId = fragment.findList.get(0).getId();
		// The comment is sent through the adapter for the first post, ann's, so its comment count
		// becomes 1 and the server lists it.
		fragment.adapter.sendMessage(0, "", findId, "", "nice run", null, null);
		SignedIn.await(() -> fragment.findList.get(0).getCommentCount() == 1);
		assertFalse(ApiClient.fetchComments(annSession, findId).getComments().isEmpty());

		// Opening the feed as ann shows the unread banner for that comment, and her post's comment
		// button starts the detail screen with the post as the mFindMore extra.
		FindFragment author = open(ann, annSession);
		SignedIn.await(() -> author.unreadLayout.getVisibility() == View.VISIBLE);
		assertEquals("您有1条消息", author.unreadText.getText().toString());
		row(author, 0).findViewById(R.id.find_item_comment).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(UserActivityMainActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(findId, ((order.CommentListener) detail.getSerializableExtra("mFindMore")).getId());
	}

	@Test
	public void aPickedPhotoBecomesTheAvatar() throws Exception {
		FindFragment fragment = open(ann, annSession);
		Uri photo = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The content resolver serves a 4x4 PNG for the picked Uri so the avatar code has an image
		// to decode.
		shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The long press starts the picker; answering that intent with RESULT_OK and the photo Uri
		// leads to faceDrawable being set and the success toast.
		fragment.faceImage.performLongClick();
		ShadowActivity host = shadowOf(fragment.getActivity());
		host.receiveResult(host.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
		SignedIn.await(() -> fragment.faceDrawable != null);
		assertEquals(app.getString(R.string.face_upload_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPostsTopicTagOpensTheTopicPageUntilTheDayAfterItEnds() throws Exception {
		// The event runs 2026.12.01 to 2026.12.30, and the activitytime checked below is
		// 2026-12-31, the day after its end.
		int topic = server.addEvent("Park run", "2026.12.01-2026.12.30");
		ApiClient.submitPost(annSession, "#Park run# five laps", "", "", "", "0");
		FindFragment fragment = open(ann, annSession);
		// Waits until two events are known and the tagged post is first in the feed.
		SignedIn.await(() -> fragment.activityList.size() == 2 && fragment.findList.get(0).getContent().startsWith("#"));
		TextView content = (TextView) row(fragment, 0).findViewById(R.id.find_item_content);
		// The first clickable span ends right after the closing #, so the text up to its end is
		// the whole tag.
		ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
		assertEquals("#Park run#", content.getText().subSequence(0, ((Spanned) content.getText()).getSpanEnd(links[0])).toString());
		links[0].onClick(content);
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityInfoWebView.class.getName(), page.getComponent().getClassName());
		assertEquals("Park run", page.getStringExtra("title_name"));
		// activity_id is read as a Serializable and compared with the int id that addEvent
		// returned.
		assertEquals(topic, page.getSerializableExtra("activity_id"));
		assertEquals("2026-12-31", page.getStringExtra("activitytime"));
	}
	@Test
	public void anExpandedPostsTopicTagOpensTheTopicPageToo() throws Exception {
		int topic = server.addEvent("Park run", "2026.12.01-2026.12.30");
		StringBuilder text = new StringBuilder("#Park run# ");
		// Twelve repetitions make a long post whose row has an expand button to press.
		for (int i = 0; i < 12; i++)
			text.append("five laps ");
		ApiClient.submitPost(annSession, text.toString(), "", "", "", "0");
		FindFragment fragment = open(ann, annSession);
		SignedIn.await(() -> fragment.activityList.size() == 2 && fragment.findList.get(0).getContent().startsWith("#"));
		View row = row(fragment, 0);
		TextView content = (TextView) row.findViewById(R.id.find_item_content);
		row.findViewById(R.id.find_item_expand).performClick();
		assertEquals(text.toString(), content.getText().toString());
		Spanned shown = (Spanned) content.getText();
		ActivityLinkSpan tag = null;
		// The last ActivityLinkSpan with a non-empty range is kept; in the expanded text it covers
		// Park run without the # signs.
		for (ActivityLinkSpan span : shown.getSpans(0, shown.length(), ActivityLinkSpan.class))
			if (shown.getSpanEnd(span) > shown.getSpanStart(span))
				tag = span;
		assertEquals("Park run", shown.subSequence(shown.getSpanStart(tag), shown.getSpanEnd(tag)).toString());
		tag.onClick(content);
		Intent page = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivityInfoWebView.class.getName(), page.getComponent().getClassName());
		assertEquals(topic, page.getSerializableExtra("activity_id"));
		assertEquals("2026-12-31", page.getStringExtra("activitytime"));
	}
}
