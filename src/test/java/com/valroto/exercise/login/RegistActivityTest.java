/*
 * Runs registration from the login screen against the test server. Before each test the two
 * registration marker files are deleted. fillIn then clicks register, builds RegistActivity from
 * the intent the login screen started, fills the form and submits. One test follows a successful
 * registration into the profile editor and then checks that a second attempt the same day is
 * refused. The other checks that the server's name-taken and e-mail-taken replies are shown while
 * the form stays open.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.valroto.exercise.R;
import com.valroto.exercise.newversion.act.SignedIn;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering from the login screen: the new account, names and e-mails taken, one account a day per device. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends ServerTestBase {
	@Before
	public void noRegistrationYet() throws Exception {
		// Gives ann an e-mail, so the e-mail-taken case has an address to collide with.
		server.user(ann).put("email", "ann@example.org");
		// Both paths are deleted, so no registration from an earlier test counts against this one.
		new File(LoginActivity.normalRegistPath).delete();
		new File(LoginActivity.normalRegistExternalPath).delete();
	}

	/**
	 * Checks that the click asked for RegistActivity and builds that screen from the same intent,
	 * so whatever extras the login screen passes reach it. The password is always "pass12". It
	 * does not wait for the reply; callers wait themselves.
	 */
	private RegistActivity fillIn(LoginActivity login, String name, String email) {
		login.findViewById(R.id.regist_button).performClick();
		Intent toRegist = shadowOf(login).getNextStartedActivity();
		assertEquals(RegistActivity.class.getName(), toRegist.getComponent().getClassName());
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, toRegist).setup().get();
		((EditText) regist.findViewById(R.id.regist_name)).setText(name);
		((EditText) regist.findViewById(R.id.regist_pwd)).setText("pass12");
		((EditText) regist.findViewById(R.id.regist_email)).setText(email);
		regist.findViewById(R.id.regist_submit).performClick();
		return regist;
	}

	@Test
	public void theNewAccountIsSignedInAndEditsItsProfileAndTheDeviceRegistersNoMoreToday() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		RegistActivity regist = fillIn(login, "bob", "bob@example.org");

		// next waits for the background registration to answer before it reads the started screen.
		assertEquals(UserEditActivity.class.getName(), next(regist).getComponent().getClassName());
		assertEquals("bob", app.getSportUser().getUserName());
		JSONObject bob = server.user(app.getSportUser().getUid());
		assertEquals("bob@example.org", bob.getString("email"));
		assertEquals("pass12", bob.getString("pwd"));
		assertEquals("bob", regist.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("account", ""));
		// The base setup cleared this flag, so its being set here comes from the registration.
		assertTrue(LoginActivity.hasPendingSync);
		assertTrue(regist.isFinishing());
		assertTrue(login.isFinishing());

		// signed out again, the same device may not register a second account today
		app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().clear().commit();
		// A fresh login screen whose register button must now be refused, because the marker from
		// the first registration is still there.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		again.findViewById(R.id.regist_button).performClick();
		// No intent is started at all, so the refusal happens on the login screen before
		// RegistActivity opens.
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(again.getString(R.string.has_not_pressed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTakenNameOrEmailKeepsTheFormWithTheServersReason() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// ann already exists from the base setup, so the name collides while the e-mail is new.
		RegistActivity byName = fillIn(login, "ann", "new@example.org");
		SignedIn.await(() -> !byName.progressDialog.isShowing());
		// The toast shows the server's reason text as it was returned.
		assertEquals("nameexist", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(byName).getNextStartedActivity());

		// This time the name is new and only the e-mail matches the one given to ann before the
		// test.
		RegistActivity byEmail = fillIn(login, "carl", "ann@example.org");
		SignedIn.await(() -> !byEmail.progressDialog.isShowing());
		assertEquals("emailexist", ShadowToast.getTextOfLatestToast());
		assertFalse(byEmail.isFinishing());
		// Neither rejected attempt left the app signed in.
		assertFalse(app.isLogin());
	}
}
