/*
 * Drives the private chat screen, opened on the conversation with the other user, against the
 * server set up by MessagesTestBase. The app, the two user ids, the other user's session and the
 * server come from that base class. Each test checks what the screen's adapter shows, what the
 * server holds and, where it matters, what the local DAO stores. The cases are a fetched and a
 * sent text, an empty send, a stored message read while offline, and the talk button's tap and
 * hold.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;

import app.model.Comment;
import app.model.PrivateMessage;

import com.valroto.exercise.api.ApiClient;

import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import com.valroto.exercise.newversion.act.SignedIn;

/** The private chat, from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SportsPersonalMsgTest extends MessagesTestBase {

	/**
	 * Builds the chat through Robolectric's full setup lifecycle with the other user's uid and a
	 * display name as extras, so each test starts on a created and resumed screen.
	 */
	private SportsPersonalMsg openChatWithBob() {
		Intent intent = new Intent(app, SportsPersonalMsg.class).putExtra("uid", bob).putExtra("senderName", "bob");
		return Robolectric.buildActivity(SportsPersonalMsg.class, intent).setup().get();
	}

	/**
	 * Reads the local private-message table for rows where the other user is sender or recipient;
	 * the uid is passed twice because the query has two placeholders.
	 */
	private List storedWithBob() {
		return app.getSportsDAO().findComments("select * from tb_private_msg where uid=? or toUid=?",
				new String[] { String.valueOf(bob), String.valueOf(bob) });
	}

	@Test
	public void fetchesTheConversationThenSendsTextThatIsStoredAndShown() throws Exception {
		// Seeds one message from the other user on the server before the screen opens, so the
		// first fetch yields exactly one item.
		ApiClient.sendMessage(bobSession, ann, "hi ann", "", 0);
		final SportsPersonalMsg chat = openChatWithBob();
		// The fetch does not finish synchronously, so the test polls the adapter count instead of
		// asserting at once.
		SignedIn.await(() -> chat.messageAdapter.getCount() == 1);
		assertEquals("hi ann", ((Comment) chat.messageAdapter.getItem(0)).getCommentText());

		chat.inputEdit.setText("hello bob");
		chat.sendButton.performClick();
		SignedIn.await(() -> chat.messageAdapter.getCount() == 2);

		// A successful send clears the input, and the new message lands after the fetched one, at
		// index 1.
		assertEquals("", chat.inputEdit.getText().toString());
		assertEquals("hello bob", ((Comment) chat.messageAdapter.getItem(1)).getCommentText());
		// Reading from the other user's side confirms the server holds both messages in send
		// order, with the reply second.
		List onServer = ApiClient.getPrivateMessages(bobSession, ann, 0);
		assertEquals(2, onServer.size());
		assertEquals("hello bob", ((PrivateMessage) onServer.get(1)).getInfo());
		// The local store can be written after the adapter updates, so its count is awaited rather
		// than asserted.
		SignedIn.await(() -> storedWithBob().size() == 2);
	}

	@Test
	public void anEmptyMessageIsNotSent() throws Exception {
		final SportsPersonalMsg chat = openChatWithBob();
		// Waits until the first load's dialog is gone so the click meets an idle screen.
		SignedIn.await(() -> !chat.loadingDialog.isShowing());
		chat.sendButton.performClick();

		// A send with nothing typed shows the empty-message toast and posts nothing to the server.
		assertEquals(chat.getString(R.string.sending_msg_emtpy), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ApiClient.getPrivateMessages(bobSession, ann, 0).size());
	}

	@Test
	public void aStoredMessageIsShownWhileOffline() throws Exception {
		// Saves a message locally with the other user as sender, then clears the active network
		// through the ConnectivityManager shadow, so what the screen shows can only come from the
		// DAO.
		Comment stored = new Comment();
		stored.setUid(bob);
		stored.setToUid(ann);
		stored.setCommentText("sent while you were away");
		stored.setAddTime(1000);
		app.getSportsDAO().saveMessage(stored);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		final SportsPersonalMsg chat = openChatWithBob();
		SignedIn.await(() -> chat.messageAdapter.getCount() == 1);
		assertEquals("sent while you were away", ((Comment) chat.messageAdapter.getItem(0)).getCommentText());
	}

	@Test
	public void aTapOnTheTalkButtonSendsNoVoiceAndAHeldOneSendsTheClip() throws Exception {
		final SportsPersonalMsg chat = openChatWithBob();
		SignedIn.await(() -> !chat.loadingDialog.isShowing());
		// The switch button swaps the text input for the hold-to-talk button, which must then be
		// visible.
		chat.switchButton.performClick();
		assertTrue(chat.pressButton.isShown());

		// A long click followed at once by ACTION_UP, with nothing recorded, counts as a tap: the
		// screen shows the talk hint and sends no voice message.
		chat.pressButton.performLongClick();
		chat.pressButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		SignedIn.await(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(chat.getString(R.string.sending_voice_talk), ShadowToast.getTextOfLatestToast());
		assertEquals(0, ApiClient.getPrivateMessages(bobSession, ann, 0).size());

		chat.pressButton.performLongClick();
		// Writes three known bytes into the file the recorder uses, so the uploaded clip has
		// content the test can compare.
		Files.write(RecordingState.recordFile.toPath(), new byte[] { 4, 5, 6 });
		Thread.sleep(1100); // the recorder counts wall-clock seconds
		chat.pressButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// A hold over a second ends in a voice message posted to the server.
		SignedIn.await(() -> ApiClient.getPrivateMessages(bobSession, ann, 0).size() == 1);
		String wav = ((PrivateMessage) ApiClient.getPrivateMessages(bobSession, ann, 0).get(0)).getWav();
		// Only the path of the stored wav URL is kept and re-joined to the test server's address;
		// the clip fetched there must be exactly the three bytes written.
		assertArrayEquals(new byte[] { 4, 5, 6 }, new URL(server.url() + new URL(wav).getPath()).openStream().readAllBytes());
	}
}
