/*
 * Drives the password-change screen with ann's session open on the test server. A wrong current
 * password must leave the screen open with an error toast. The right one must close it, store the
 * new password in the saved login preferences, and let the server accept that password for a fresh
 * login.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password: only with the current one, and the saved login keeps working. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest extends ServerTestBase {
	/**
	 * Builds a new screen for each attempt, so every call starts with empty fields and its own
	 * progress dialog; the new password is always "newer7".
	 */
	private ModifyPwdActivity change(String current) throws Exception {
		ModifyPwdActivity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.modify_current_pwd)).setText(current);
		((EditText) screen.findViewById(R.id.modify_new_pwd)).setText("newer7");
		screen.findViewById(R.id.modify_submit).performClick();
		// Submitting runs in the background, so this waits until the progress dialog is gone,
		// meaning the server has answered, before the caller reads the toast or the finishing
		// state.
		SignedIn.await(() -> !screen.progressDialog.isShowing());
		return screen;
	}

	@Test
	public void theNewPasswordReplacesTheOldOnlyWithTheCurrentOne() throws Exception {
		// Opens ann's session on the server and hands it to the app, so both change requests are
		// made as ann.
		app.setSessionId(server.openSession(ann));
		ModifyPwdActivity wrong = change("guess");
		assertEquals(wrong.getString(2131296518), ShadowToast.getTextOfLatestToast());
		assertFalse(wrong.isFinishing());

		ModifyPwdActivity right = change("secret");
		assertTrue(right.isFinishing());
		assertEquals("newer7", right.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("pwd", ""));
		// Status 0 from a fresh login with the new password shows the server was updated, not only
		// the local preferences.
		assertEquals(0, ApiClient.login("ann", "newer7", 1).getStatus());
	}
}
