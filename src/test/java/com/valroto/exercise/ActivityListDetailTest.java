/*
 * Checks the events list screen against the test server, which holds the Night run event plus an
 * ended Old run added here. The test waits for the first pager page to show both rows and the
 * detail result, then asks for page two. It then clicks each row: the first must start the event
 * page with its title, id and activitytime, and the second is built into an event page whose send
 * button is refused.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The events list: the server's events a page at a time, each opening its event page. */
public class ActivityListDetailTest extends SignedInTest {

	@Test
	public void listsTheEventsStopsAtTheEndAndOpensOne() throws Exception {
		// The date range lies in the past, so this event's page must refuse new posts at the end
		// of the test.
		user.server.addEvent("Old run", "2020.01.01-2020.01.30");
		final ActivityListDetail screen = Robolectric.buildActivity(ActivityListDetail.class,
				new Intent().putExtra("activity_id", 1)).setup().get();
		final ActivityList list = (ActivityList) ((DetailPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
		// All three conditions are awaited because the list adapter, its rows and the detail
		// result arrive separately.
		SignedIn.await(() -> list.adapter != null && list.listView.getChildCount() == 2 && screen.detailResult != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Night run"));

		// Asking for page 2 when only two events exist brings nothing more, so the list keeps two
		// items and pageNumber stays at 1.
		new ActivityListListener(list).onRefresh(2);
		SignedIn.await(() -> list.progressView.getVisibility() == android.view.View.GONE);
		assertEquals(2, list.activityItems.size());
		assertEquals(1, list.pageNumber);

		list.listView.getChildAt(0).performClick();
		Intent event = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityInfoWebView.class.getName(), event.getComponent().getClassName());
		assertEquals("Night run", event.getStringExtra("title_name"));
		assertEquals(1, event.getIntExtra("activity_id", 0));
		assertEquals("2030-01-02", event.getStringExtra("activitytime"));

		list.listView.getChildAt(1).performClick();
		// The intent the second row started is fed into a real ActivityInfoWebView so its send
		// button can be checked.
		final ActivityInfoWebView ended = Robolectric.buildActivity(ActivityInfoWebView.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		SignedIn.await(() -> ended.activityList.size() == 2);
		ended.findViewById(R.id.activity_info_send).performClick();
		assertNull(shadowOf(ended).getNextStartedActivity());
		assertEquals(ended.getString(R.string.event_ended), ShadowToast.getTextOfLatestToast());
	}
}
