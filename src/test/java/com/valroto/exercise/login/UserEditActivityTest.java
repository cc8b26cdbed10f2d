/*
 * Tests the profile editor a new account reaches, with ann signed in on the test server and
 * hasPendingSync set. The first test edits nickname, phone, sex, height and weight through the
 * editor's rows, popups and fields. It then saves and checks the server record, the app's user and
 * the move to the main screen. The second ends all sessions before saving and checks that nothing
 * is stored and the editor stays open.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The profile editor a new account is sent to: its popups and limits, saving to the server, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest extends ServerTestBase {
	@Before
	public void annJustRegistered() throws Exception {
		// Both the session and the app's user are set; the editor's nickname row shows that user's
		// name "ann".
		String session = server.openSession(ann);
		app.setSessionId(session);
		app.setSportUser(ApiClient.getUserDetail(session));
		// Saving must clear this flag, which is checked after the save.
		LoginActivity.hasPendingSync = true;
	}

	@Test
	public void theProfileIsSavedAndTheMainScreenOpens() throws Exception {
		UserEditActivity editor = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		assertEquals("ann", ((TextView) editor.findViewById(R.id.edit_nickname)).getText().toString());
		// Each row click opens its popup; the popup's input is filled and its OK button confirms
		// the value.
		editor.findViewById(R.id.edit_nickname_row).performClick();
		editor.nicknamePopupInput.setText("annie");
		editor.namePopup.getContentView().findViewById(R.id.popup_ok).performClick();
		editor.findViewById(R.id.edit_phone_row).performClick();
		editor.phonePopupInput.setText("13800000000");
		editor.phonePopup.getContentView().findViewById(R.id.popup_ok).performClick();

		editor.findViewById(R.id.edit_sex_row).performClick();
		View popup = editor.sexPopup.getContentView();
		// radio1 is the choice saved as sex 0, which the app's user then reports as "woman".
		popup.findViewById(R.id.radio1).performClick();
		popup.findViewById(R.id.popup_ok).performClick();
		assertFalse(editor.sexPopup.isShowing());
		// Confirming also leaves the editor's overlay hidden.
		assertEquals(View.GONE, editor.overlay.getVisibility());

		// a height out of 100..250 cm goes back to 170 when the field is left
		EditText height = (EditText) editor.findViewById(R.id.edit_height);
		height.setText("20");
		// The range check runs on losing focus, so the listener is called directly with hasFocus
		// false; 20 is below 100, so the field becomes 170.
		height.getOnFocusChangeListener().onFocusChange(height, false);
		assertEquals("170", height.getText().toString());
		((EditText) editor.findViewById(R.id.edit_weight)).setText("58");
		editor.findViewById(R.id.edit_save).performClick();

		// next waits for the save to answer before it reads the started screen.
		assertEquals(MainFragmentActivity.class.getName(), next(editor).getComponent().getClassName());
		assertTrue(editor.isFinishing());
		assertFalse(LoginActivity.hasPendingSync);
		JSONObject saved = server.user(ann);
		assertEquals("annie", saved.getString("uname"));
		assertEquals("13800000000", saved.getString("phoneno"));
		assertEquals(0, saved.getInt("sex"));
		assertEquals(170, saved.getInt("height"));
		assertEquals(58, saved.getInt("weight"));
		assertEquals("woman", app.getSportUser().getSex());
	}

	@Test
	public void anEndedSessionSavesNothingAndKeepsTheEditorOpen() throws Exception {
		UserEditActivity editor = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		// With every session ended, the save request is refused by the server.
		server.endSessions();
		editor.findViewById(R.id.edit_save).performClick();
		SignedIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(editor.getString(R.string.network_unwell_connect), ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		// optInt returns 0 for an absent key, so this holds only if no weight reached the server.
		assertEquals(0, server.user(ann).optInt("weight"));
	}
}
