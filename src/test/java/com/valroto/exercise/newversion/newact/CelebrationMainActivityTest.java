/*
 * Tests the year-end review screen against the test server supplied by SignedInTest. It checks
 * that the WebView loads the review URL with the user's uid appended. It checks that one post
 * reaches the feed once loading ends, and that reopening neither shows progress nor posts again.
 * It then serves an avatar, opens the share popup, and checks the intent sent for WeChat.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;


import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SignedInTest;

import java.io.ByteArrayOutputStream;
import java.util.List;

import order.CommentListener;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The year-end review: its page, posted once a year to the feed, and shared to WeChat. */
public class CelebrationMainActivityTest extends SignedInTest {

	/**
	 * Both URLs end in "uid=", and the screen appends the signed-in user's uid, as the next
	 * assertion shows.
	 */
	CelebrationMainActivity open() {
		Intent intent = new Intent().putExtra("Url", user.server.url() + "/review?uid=")
				.putExtra("shareurl", user.server.url() + "/share?uid=");
		return Robolectric.buildActivity(CelebrationMainActivity.class, intent).setup().get();
	}

	/**
	 * Reads the first page of the feed with the app's session.
	 */
	List<CommentListener> feed() throws Exception {
		return ApiClient.getFindList(user.app.getSessionId(), 0, "", false, 0);
	}

	@Test
	public void showsTheReviewPostsItOnceAYearAndSharesItToWeChat() throws Exception {
		int uid = user.app.getSportUser().getUid();
		final CelebrationMainActivity review = open();
		assertEquals(user.server.url() + "/review?uid=" + uid, shadowOf((WebView) review.findViewById(R.id.web)).getLastLoadedUrl());
		// Progress hides once the page has loaded and the post has been made, so the feed is read
		// only after that.
		SignedIn.await(() -> review.progressLayout.getVisibility() == View.GONE);
		List<CommentListener> posts = feed();
		assertEquals(1, posts.size());
		assertEquals("新年新征程  为运动喝彩！", posts.get(0).getContent());

		// the review is cached for the year: opened again, it is not posted again
		final CelebrationMainActivity again = open();
		// Checked at once, with no wait: the cached review skips loading.
		assertEquals(View.GONE, again.progressLayout.getVisibility());
		assertEquals(1, feed().size());

		// the share's thumbnail is the user's avatar
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4 × 4 PNG is served and set as the user's image, so the share has a thumbnail to
		// fetch.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		user.server.putFile("/avatar/me.png", png.toByteArray());
		user.app.getSportUser().setUimg(user.server.url() + "/avatar/me.png");
		// Clears earlier starts, so the next started activity is the share's.
		shadowOf(user.app).clearNextStartedActivities();
		again.findViewById(99).performClick();
		assertTrue(again.popupWindow.isShowing());
		// Clicking the popup's content closes it and starts the share.
		again.popupWindow.getContentView().performClick();
		assertFalse(again.popupWindow.isShowing());
		// The share writes this preference key when it is done, so the intent is read only after
		// that.
		SignedIn.await(() -> again.getSharedPreferences("CelebrationSp", Context.MODE_PRIVATE).contains("weixindatacount"));
		Intent answer = shadowOf(user.app).getNextStartedActivity();
		assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, answer.getIntExtra("wx_command", 0));
	}
}
