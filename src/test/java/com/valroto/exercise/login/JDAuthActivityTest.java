/*
 * Tests the sign-in started from LoginActivity's jd_login button. The jd_auth_base system property
 * redirects the authorization host to a path on the test server. JDAuthActivity loads the
 * authorize page in its WebView. The test then calls onPageFinished with a redirect URL carrying a
 * code, waits for the activity to finish, and hands its result back to the login screen. A good
 * exchange logs in and opens UserEditActivity; a path the server does not serve gives
 * RESULT_CANCELED and a failure toast.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** JD sign-in from the login screen: the page's code, the token for it, the server login and the profile it asks for. */
@RunWith(RobolectricTestRunner.class)
public class JDAuthActivityTest extends ServerTestBase {
	@After
	public void forgetTheHost() {
		// Clearing the property keeps the redirect from reaching other test classes in the same
		// JVM.
		System.clearProperty("jd_auth_base");
	}

	private JDAuthActivity openFrom(LoginActivity login) {
		System.setProperty("jd_auth_base", server.url() + "/ext/oauth.jd.com");
		login.findViewById(R.id.jd_login).performClick();
		IntentForResult toJd = shadowOf(login).getNextStartedActivityForResult();
		// Discards any plain activity start the click queued, so next(login) later sees only what
		// the result starts.
		shadowOf(login).getNextStartedActivity();
		// 1001 is the request code the login screen must use for this sign-in.
		assertEquals(1001, toJd.requestCode);
		return Robolectric.buildActivity(JDAuthActivity.class, toJd.intent).setup().get();
	}

	/** A JD sign-in on a new login screen whose page gives this code; the profile editor opens. */
	private LoginActivity signIn(String code) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		JDAuthActivity jd = openFrom(login);
		WebView page = (WebView) jd.findViewById(R.id.jd_auth_web);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "/ext/oauth.jd.com/oauth/authorize?"));
		// Reports the page as finished on the redirect URI with ?code= appended, which is the
		// point at which JDAuthActivity picks up the code.
		shadowOf(page).getWebViewClient().onPageFinished(page, OAuthConfig.JD_REDIRECT_URI + "?code=" + code);
		SignedIn.await(jd::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(jd).getResultCode());

		shadowOf(login).receiveResult(jd.getIntent(), shadowOf(jd).getResultCode(), shadowOf(jd).getResultIntent());
		// The uid is "jd-" followed by the code, so c42 gives jd-c42.
		assertEquals("jd-" + code, OAuthConfig.jdUid);
		assertEquals(UserEditActivity.class.getName(), next(login).getComponent().getClassName());
		return login;
	}

	@Test
	public void aFirstJdSignInLogsInAndOpensTheProfileEditorAndAnotherJdUserGetsAnAccountOfItsOwn() throws Exception {
		LoginActivity login = signIn("c42");
		assertTrue(app.isLogin());
		// weibotype "jdy" is saved in user_login_info, and the restart below relies on it.
		assertEquals("jdy", login.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("weibotype", ""));
		assertTrue(login.isFinishing());

		// a restart signs in again with the saved JD account
		int first = app.getSportUser().getUid();
		// Clearing the in-memory user makes SportMain sign in again from the saved preferences. It
		// must land on the main screen with the same uid.
		app.setSportUser(null);
		assertEquals(MainFragmentActivity.class.getName(), next(Robolectric.buildActivity(SportMain.class).setup().get()).getComponent().getClassName());
		assertEquals(first, app.getSportUser().getUid());

		// With the saved login info cleared, a different code must produce a different account.
		login.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit().clear().commit();
		signIn("c43");
		assertNotEquals(first, app.getSportUser().getUid());
	}

	@Test
	public void aFailedTokenExchangeReturnsNothingAndTheLoginScreenSaysSo() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		JDAuthActivity jd = openFrom(login);
		// The property is switched after the page has loaded, so only the token exchange goes to
		// the path the server does not serve.
		System.setProperty("jd_auth_base", server.url() + "/ext/no-such-host");
		WebView page = (WebView) jd.findViewById(R.id.jd_auth_web);
		shadowOf(page).getWebViewClient().onPageFinished(page, OAuthConfig.JD_REDIRECT_URI + "?code=c42");
		SignedIn.await(jd::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(jd).getResultCode());
		shadowOf(login).receiveResult(jd.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(login.getString(R.string.login_failure), ShadowToast.getTextOfLatestToast());
		assertFalse(app.isLogin());
	}
}
