package com.valroto.exercise;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.valroto.exercise.newversion.act.SignedIn;

/** System messages: the list from the server, and the unread count cleared. */
@RunWith(RobolectricTestRunner.class)
public class SysMessageMyActivityTest extends MessagesTestBase {

	@Test
	public void listsTheSystemMessagesAndClearsTheUnreadCount() throws Exception {
		final SysMessageMyActivity screen = Robolectric.buildActivity(SysMessageMyActivity.class).setup().get();
		SignedIn.await(() -> screen.adapter != null && screen.listView.getChildCount() == 1);

		TextView text = (TextView) screen.listView.getChildAt(0).findViewById(R.id.title);
		assertEquals("Welcome to the club", text.getText().toString());
		assertEquals(1, screen.page);
		assertEquals(0, app.getSportUser().getMsgCounts().getSysmsg());

		// a pull to reload while the server is gone keeps the messages shown
		server.stop();
		SignedIn.pullToReload(screen.refreshView);
		assertEquals(1, screen.messages.size());
	}
}
