/*
 * Tests the app's start against the ServerTestBase server. It covers LoginActivity's password,
 * guest and third-party buttons, SportMain's automatic login from saved account info, and
 * MainFragmentActivity once signed in. Each test builds the activities itself and follows the
 * intents they start, using next from ServerTestBase and SignedIn.await for work done off the main
 * thread. The third-party tests reset static sign-in state with newProcess to act like a fresh
 * process. They then check that the saved user is signed in again on restart.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.R;
import com.valroto.exercise.newversion.act.PerfectMainActivity;

import app.model.UserDetail;
import model.MessageCounts;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.valroto.exercise.newversion.act.SignedIn;

/** The start: the login screen, password login, auto-login, guest mode and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {

	/**
	 * Builds a new LoginActivity, fills both fields and clicks login without waiting. Callers
	 * either wait for the result or check only what happens at once.
	 */
	private LoginActivity typeAndLogin(String account, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.account_edit)).setText(account);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
		activity.findViewById(R.id.login_button).performClick();
		return activity;
	}

	@Test
	public void passwordLoginOpensTheMainScreenWithTheUser() throws Exception {
		LoginActivity activity = typeAndLogin("ann", "secret");
		// The login must also save the account in user_login_info and finish itself.
		Intent next = next(activity);
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ann", app.getSportUser().getUserName());
		assertTrue(app.isLogin());
		assertEquals("ann", activity.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("account", ""));
		assertTrue(activity.isFinishing());

		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
		assertEquals("ann", ((TextView) main.findViewById(R.id.menu_nickname)).getText().toString());
		boolean messageBoxStarted = false;
		// Drains every started service and looks for a SportService start that carries the current
		// session id. Other services may be started alongside it.
		for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app)
				.getNextStartedService()) {
			messageBoxStarted |= SportService.class.getName().equals(started.getComponent().getClassName())
					&& app.getSessionId().equals(started.getStringExtra("session_id"));
		}
		assertTrue(messageBoxStarted);

		// The message box's unread count shows on the menu's third row.
		UserDetail box = new UserDetail();
		// Only the seventh count is non-zero (3), and the test expects it as the badge on the
		// menu's third row.
		box.setMsgCounts(new MessageCounts(0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0));
		LocalBroadcastManager.getInstance(main).sendBroadcast(
				new Intent("com.valroto.sport.getMessageBox").putExtra("message_box", box));
		// The local broadcast is delivered on the main looper, so the looper is idled before the
		// menu is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView menu = (ListView) main.findViewById(R.id.menu_list);
		// getView(2) builds the third row on demand, and its btn view must show the count.
		assertEquals("3", ((TextView) menu.getAdapter().getView(2, null, menu).findViewById(R.id.btn)).getText().toString());

		// Logging out ends the session on the server and closes the main screen.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		final MainFragmentActivity closing = main;
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_menu_logout).performClick();
		// The screen finishes after the logout request. Once it does, the login flag must be false
		// and the session id empty.
		SignedIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return closing.isFinishing();
			}
		});
		assertFalse(app.isLogin());
		assertEquals("", app.getSessionId());

		// the user saved at logout is the one a restarted process finds
		app.setSportUser(null);
		assertEquals("ann", app.getSportUser().getUserName());
	}

	@Test
	public void wrongPasswordStaysWithTheServersMessage() throws Exception {
		final LoginActivity activity = typeAndLogin("ann", "nope");
		// Waits for any toast, since the refusal comes back from the server off the main thread.
		SignedIn.await(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(activity.getString(R.string.accountOrPwdError), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(app.isLogin());
	}

	@Test
	public void emptyAccountAsksForIt() {
		LoginActivity activity = typeAndLogin("", "secret");
		// An empty account is caught before any request, so the toast is already there without
		// waiting.
		assertEquals(activity.getString(R.string.login_account_null_message), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void savedAccountLogsInThroughSportMain() throws Exception {
		// With a saved account and password, the login screen hands off to SportMain at once, as
		// checked below.
		app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().putString("account", "ann")
				.putString("pwd", "secret").commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent toSportMain = shadowOf(login).getNextStartedActivity();
		assertEquals(SportMain.class.getName(), toSportMain.getComponent().getClassName());

		ActivityController<SportMain> controller = Robolectric.buildActivity(SportMain.class, toSportMain).setup();
		Intent next = next(controller.get());
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("ann", app.getSportUser().getUserName());
		assertTrue(app.LoginNet);
	}

	@Test
	public void refusedSavedAccountIsForgottenAndTheLoginScreenShows() throws Exception {
		// The saved password no longer matches, so SportMain must go back to LoginActivity and
		// clear the saved account.
		app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().putString("account", "ann")
				.putString("pwd", "changed").commit();
		SportMain sportMain = Robolectric.buildActivity(SportMain.class).setup().get();
		Intent next = next(sportMain);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("", app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("account", ""));
	}

	@Test
	public void guestEntersAsUserZero() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.free_user).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
		// A guest enters as uid 0, with LoginOption false.
		assertEquals(0, app.getSportUser().getUid());
		assertFalse(app.LoginOption);
	}

	/** A third-party sign-in of a new account on the login screen; returns the profile screen its -10 reply opens. */
	private IntentForResult signInAsNew(LoginActivity login, int button) throws Exception {
		login.findViewById(button).performClick();
		IntentForResult[] next = new IntentForResult[1];
		// The one-element array lets the lambda keep the intent it polled. Polling continues until
		// a for-result start appears.
		SignedIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
		assertEquals(PerfectMainActivity.class.getName(), next[0].intent.getComponent().getClassName());
		return next[0];
	}

	@Test
	public void sinaWeiboSignInOfANewAccountAsksForItsProfile() throws Exception {
		// This button must use request code 12. The next test expects 10 from the other button.
		assertEquals(12, signInAsNew(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.sina_login).requestCode);
		assertTrue(app.getSessionId().length() > 0);
	}

	@Test
	public void qqSignInOfANewAccountCompletesItsProfileAndOpensTheMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		IntentForResult toProfile = signInAsNew(login, R.id.qq_login);
		assertEquals(10, toProfile.requestCode);
		assertEquals("qqzone", toProfile.intent.getStringExtra("weiboType"));

		// the profile screen loads the new account with the session of the sign-in's reply
		PerfectMainActivity profile = Robolectric.buildActivity(PerfectMainActivity.class, toProfile.intent).setup().get();
		TextView name = (TextView) profile.findViewById(R.id.perfect_name);
		// The name fills in from the server asynchronously, so the test polls the field.
		SignedIn.await(() -> "QQ Tester".equals(name.getText().toString()));
		profile.findViewById(R.id.perfect_save).performClick();
		SignedIn.await(profile::isFinishing);
		// Discards a plain start left on the login screen before the profile screen's result is
		// delivered. Even a RESULT_CANCELED result must lead to the main screen.
		shadowOf(login).getNextStartedActivity();
		shadowOf(login).receiveResult(toProfile.intent, Activity.RESULT_CANCELED, null);
		assertEquals(MainFragmentActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals("QQ Tester", app.getSportUser().getUserName());
		int qqUser = app.getSportUser().getUid();
		restartOpensTheMainScreenAs(qqUser);

		// signed out, the same QQ user signs in again, and the next start still signs that user in
		app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().clear().commit();
		newProcess();
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		again.findViewById(R.id.qq_login).performClick();
		assertEquals(MainFragmentActivity.class.getName(), next(again).getComponent().getClassName());
		assertEquals(qqUser, app.getSportUser().getUid());
		restartOpensTheMainScreenAs(qqUser);
	}

	/** Nothing of a sign-in stays in memory, as in a new process. */
	private void newProcess() {
		// The chained assignment empties all three caches at once. Together with the static
		// hasPendingLogin and the app's user, session and login flag, this is the state the tests
		// reset between sign-ins.
		OAuthConfig.QZONE_TOKEN_CACHE = OAuthConfig.QZONE_OPEN_ID_CACHE = OAuthConfig.QZONE_ACCESS_TOKEN_KEY = "";
		OAuthConfig.TENCENT_OPEN_ID_CACHE = "";
		LoginActivity.hasPendingLogin = false;
		app.setSportUser(null);
		app.setSessionId("");
		app.setLogin(false);
	}

	/** A new process starts at the login screen and signs the saved user in. */
	private void restartOpensTheMainScreenAs(int uid) throws Exception {
		newProcess();
		// With a saved user, a new LoginActivity goes to SportMain, which must sign in that uid
		// and open the main screen.
		Intent toSportMain = next(Robolectric.buildActivity(LoginActivity.class).setup().get());
		assertEquals(SportMain.class.getName(), toSportMain.getComponent().getClassName());
		SportMain sportMain = Robolectric.buildActivity(SportMain.class, toSportMain).setup().get();
		assertEquals(MainFragmentActivity.class.getName(), next(sportMain).getComponent().getClassName());
		assertEquals(uid, app.getSportUser().getUid());
	}
}
