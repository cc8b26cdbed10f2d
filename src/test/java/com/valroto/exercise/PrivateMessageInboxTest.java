/*
 * Tests the private-message inbox against the server and the signed-in users set up by
 * MessagesTestBase. Each test first has eleven users write to ann, opens a screen, and waits until
 * its list holds eleven rows before acting on it. stored counts ann's rows in the local
 * tb_privatemessageAll table, so each test can check that the screen and the store agree.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import app.model.PrivateMessage;

import com.valroto.exercise.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.valroto.exercise.newversion.act.SignedIn;

/** The private message inbox: the message centre's list and the inbox screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageInboxTest extends MessagesTestBase {

	/** Eleven users write to ann, one more than a page of the server's list. */
	private void elevenConversations() throws Exception {
		// Iteration 0 reuses bob and the other ten iterations add new users, so each of the eleven
		// messages comes from a different sender and forms its own conversation.
		for (int i = 0; i < 11; i++) {
			int uid = i == 0 ? bob : server.addUser("user" + i, "secret", false);
			ApiClient.sendMessage(server.openSession(uid), ann, "hello " + i, "", 0);
		}
	}

	private int stored() {
		return app.getSportsDAO().queryPrivateMessages("tb_privatemessageAll", ann).size();
	}

	@Test
	public void theMessageCentreStoresEveryPageShowsThemAndOpensAChat() throws Exception {
		elevenConversations();
		FoxSportsState centre = Robolectric.buildActivity(FoxSportsState.class).setup().get();
		final ListView list = ((PrivateMessageFragment) centre.getSupportFragmentManager().findFragmentById(R.id.private_msg_container)).listView;
		// The list fills asynchronously, so the test polls until the adapter exists and holds all
		// eleven; reaching eleven means a second server page was fetched and stored.
		SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
		assertEquals(11, stored());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent chat = shadowOf(centre).getNextStartedActivity();
		assertEquals(SportsPersonalMsg.class.getName(), chat.getComponent().getClassName());
		// The chat opened from row 0 must carry as its uid extra the uid of that row's adapter
		// item.
		int uid = ((PrivateMessage) list.getAdapter().getItem(0)).getRecord().getUid();
		assertEquals(uid, chat.getIntExtra("uid", -1));
	}

	@Test
	public void deleteRemovesTheConversationFromTheStoreAndTheList() throws Exception {
		elevenConversations();
		FoxSportsState centre = Robolectric.buildActivity(FoxSportsState.class).setup().get();
		final ListView list = ((PrivateMessageFragment) centre.getSupportFragmentManager().findFragmentById(R.id.private_msg_container)).listView;
		SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);

		// The long-click listener is called directly for row 0 with a null view, and then the
		// confirm dialog's OK button is pressed.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_OK).performClick();

		assertEquals(10, list.getAdapter().getCount());
		assertEquals(10, stored());
	}

	@Test
	public void theInboxScreenClearsAll() throws Exception {
		elevenConversations();
		final PrivateMessageMyActivity inbox = Robolectric.buildActivity(PrivateMessageMyActivity.class).setup().get();
		SignedIn.await(() -> inbox.messageAdapter != null && inbox.messageAdapter.getCount() == 11);

		// The control with view id 111 asks for confirmation; after btn_ok, both the adapter and
		// the store are empty.
		inbox.findViewById(111).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

		assertEquals(0, inbox.messageAdapter.getCount());
		assertEquals(0, stored());
	}
}
