package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invited users (job 43): the list from the server; a row opens the user's home page. */
@RunWith(RobolectricTestRunner.class)
public class InviteSportsActivityTest {
	SignedIn me;
	int ivy;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		ivy = me.server.addUser("ivy", "pw", false);
		ApiClient.follow(me.app.getSessionId(), ivy, 1, 1);
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void listsTheInvitedUsersAndOpensOnesPage() throws Exception {
		final InviteSportsActivity screen = Robolectric.buildActivity(InviteSportsActivity.class).setup().get();
		SignedIn.await(() -> screen.adapter != null && screen.listView.getChildCount() == 1);
		assertEquals(ivy, screen.adapter.getUser(0).getId());
		assertEquals(1, screen.pageIndex);

		screen.listView.getChildAt(0).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(PersonalPageMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(ivy, started.getIntExtra("ID", 0));
	}
}
