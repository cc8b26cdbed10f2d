/*
 * Drives the event page from a signed-in session. setUp publishes one post tagged with the Night
 * run event and one untagged post. open() launches the page with the event's extras and waits
 * until its post and event lists have loaded. Each test then clicks the send button: whether that
 * opens the composer or shows the ended toast is set only by the activitytime extra passed to
 * open().
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SignedInTest;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An event page as a #topic# link opens it: the event's posts, and writing one until it ends. */
public class ActivityInfoWebViewTest extends SignedInTest {

	@Before
	public void setUp() throws Exception {
		// The title argument ties this post to the event, so it is the single entry the page's
		// dataList is expected to hold after loading.
		ApiClient.publishFind(user.app.getSessionId(), "#Night run# 5 km", "Night run", new ArrayList<String>(), "", "", "", "");
		// a post of no event: the event's page leaves it out
		ApiClient.publishFind(user.app.getSessionId(), "Rest day", "", new ArrayList<String>(), "", "", "", "");
	}

	ActivityInfoWebView open(String activityTime) throws Exception {
		// Integer is cast to Serializable, so activity_id goes in as a Serializable extra rather
		// than an int extra.
		Intent intent = new Intent().putExtra("title_name", "Night run").putExtra("action_url", "")
				.putExtra("activity_id", (java.io.Serializable) Integer.valueOf(1)).putExtra("activitytime", activityTime);
		final ActivityInfoWebView page = Robolectric.buildActivity(ActivityInfoWebView.class, intent).setup().get();
		// Both lists must reach one entry before returning, so no test clicks send before the
		// page's data has arrived.
		SignedIn.await(() -> page.dataList.size() == 1 && page.activityList.size() == 1);
		return page;
	}

	@Test
	public void listsTheEventsPostsAndOpensTheComposerWithItsTitle() throws Exception {
		// A date far ahead keeps the event open, so send must start the composer carrying the
		// event's title and id.
		ActivityInfoWebView page = open("2999-01-01");
		assertEquals("#Night run# 5 km", page.dataList.get(0).getContent());
		assertEquals(1, page.adapter.getCount());

		page.findViewById(R.id.activity_info_send).performClick();
		Intent compose = shadowOf(page).getNextStartedActivity();
		assertEquals(FindFriendsSendMsg.class.getName(), compose.getComponent().getClassName());
		assertEquals("Night run", compose.getStringExtra("title_name"));
		assertEquals(1, compose.getIntExtra("activity_id", 0));
	}

	@Test
	public void anEndedEventTakesNoMorePosts() throws Exception {
		// A date already past marks the event as ended, so send starts nothing and only toasts the
		// ended message.
		ActivityInfoWebView page = open("2020-01-01");
		page.findViewById(R.id.activity_info_send).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals(page.getString(R.string.event_ended), ShadowToast.getTextOfLatestToast());
	}
}
