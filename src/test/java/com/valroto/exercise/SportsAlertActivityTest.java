/*
 * Opens the comment window for a post created by a second user and checks the result on the server
 * through ApiClient. Pressing confirm with empty input shows a prompt and posts nothing, while
 * typed text is posted and closes the window; a second window is closed with its cancel button.
 * The After method stops the signed-in user and its server.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import order.CommentDetail;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The comment window on a post, started with the post's id, author and name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class SportsAlertActivityTest {
	SignedIn user;

	@After
	public void tearDown() {
		user.stop();
	}

	@Test
	public void anEmptyCommentIsRefusedAndATypedOneLandsOnThePost() throws Exception {
		user = SignedIn.start();
		int bob = user.server.addUser("bob", "pw", false);
		String findId = ApiClient.submitPost(user.server.openSession(bob), "bob's run", "", "", "", "0");
		// The post id goes in as an int parsed from the id string that submitPost returns,
		// together with the author's uid and name.
		Intent intent = new Intent().putExtra("picID", Integer.parseInt(findId)).putExtra("picUID", bob).putExtra("picUname", "bob");
		SportsAlertActivity alert = Robolectric.buildActivity(SportsAlertActivity.class, intent).setup().get();

		alert.findViewById(R.id.post_confirm_btn).performClick();
		assertEquals(user.app.getString(R.string.input_reply_content), ShadowToast.getTextOfLatestToast());
		assertTrue(ApiClient.fetchComments(user.app.getSessionId(), findId).getComments().isEmpty());

		((EditText) alert.findViewById(R.id.post_input_text)).setText("great pace");
		alert.findViewById(R.id.post_confirm_btn).performClick();
		// The comment is sent asynchronously, and the window finishing marks that it is done;
		// after that, the server holds exactly one comment with the typed text.
		SignedIn.await(() -> alert.isFinishing());
		List comments = ApiClient.fetchComments(user.app.getSessionId(), findId).getComments();
		assertEquals(1, comments.size());
		assertEquals("great pace", ((CommentDetail) comments.get(0)).getContent());

		SportsAlertActivity other = Robolectric.buildActivity(SportsAlertActivity.class, intent).setup().get();
		other.findViewById(R.id.btn_sports_alert_cancel).performClick();
		assertTrue(other.isFinishing());
	}
}
