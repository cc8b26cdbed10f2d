/*
 * Exercises Tencent Weibo sign-in from the login screen. signIn clicks the Weibo button and builds
 * the authorize screen from the intent started for a result. It makes that screen finish by
 * replaying its page start, feeds the result back to the login screen, and waits for the
 * profile-completion screen to be requested. completeProfile fills and saves that screen. One test
 * uses an unknown account, which ends on the main screen; the other uses a known account with the
 * same open id but no profile.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.PerfectMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import share.ShareAuthHelper;

/**
 * Tencent Weibo sign-in from the login screen: the sign-in page's token, the account's profile, the
 * server login, and the profile completion its -10 (new user) and -5 (profile missing) replies ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentAuthorizeActivityTest extends ServerTestBase {
	/**
	 * The open id the server stores for this account: "txwb:" followed by "$" and the helper's
	 * test open id; the second test logs in with the type and the "$"-prefixed id given
	 * separately.
	 */
	private static final String OPEN_ID = "txwb:$" + ShareAuthHelper.TEST_OPEN_ID;

	/** Signs in on the Tencent Weibo page and hands its answer back; returns the profile screen it leads to. */
	private IntentForResult signIn(LoginActivity login) throws Exception {
		// the Tencent Weibo sign-in goes on only with an SD card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		login.findViewById(R.id.qqw_login).performClick();
		IntentForResult toAuth = shadowOf(login).getNextStartedActivityForResult();
		// Drains the plain started-activity queue too, so the later next(login) does not return an
		// intent left over from this click.
		shadowOf(login).getNextStartedActivity();
		assertEquals(TencentAuthorizeActivity.class.getName(), toAuth.intent.getComponent().getClassName());
		TencentAuthorizeActivity auth = Robolectric.buildActivity(TencentAuthorizeActivity.class, toAuth.intent).setup().get();
		WebView page = (WebView) auth.findViewById(R.id.web_sina_view);
		// Replays the start of the last loaded page through the view's own WebViewClient; that
		// alone makes the authorize screen finish, as the next line checks.
		shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
		assertTrue(auth.isFinishing());
		// The two screens were built separately, so the authorize screen's result code and intent
		// are handed to the login screen by hand.
		shadowOf(login).receiveResult(toAuth.intent, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
		IntentForResult[] next = new IntentForResult[1];
		// The login screen asks the server in the background, so this polls for the next
		// for-result start; the one-slot array lets the lambda keep the intent it found.
		SignedIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
		assertEquals(PerfectMainActivity.class.getName(), next[0].intent.getComponent().getClassName());
		// Drains the plain queue again for the same reason as after the Weibo click.
		shadowOf(login).getNextStartedActivity();
		return next[0];
	}

	/**
	 * Unchecks the male button and fills birthday 1990-03-07, height 181 and weight 72; the tests
	 * read these back from the server. Returns once the screen has finished after its save.
	 */
	private PerfectMainActivity completeProfile(Intent toProfile) throws Exception {
		PerfectMainActivity profile = Robolectric.buildActivity(PerfectMainActivity.class, toProfile).setup().get();
		((RadioButton) profile.findViewById(R.id.perfect_male)).setChecked(false);
		((EditText) profile.findViewById(R.id.perfect_birthday)).setText("1990-03-07");
		((EditText) profile.findViewById(R.id.perfect_height)).setText("181");
		((EditText) profile.findViewById(R.id.perfect_weight)).setText("72");
		profile.findViewById(R.id.perfect_save).performClick();
		SignedIn.await(profile::isFinishing);
		return profile;
	}

	@Test
	public void aNewAccountCompletesItsProfileAndEntersTheMainScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		IntentForResult toProfile = signIn(login);
		PerfectMainActivity profile = completeProfile(toProfile.intent);

		// The account is looked up through the session the sign-in left in the app, so the checks
		// read the account this flow created.
		JSONObject user = server.user(ApiClient.getUserDetail(app.getSessionId()).getUid());
		assertEquals(OPEN_ID, user.getString("openid"));
		assertEquals(181, user.getInt("height"));
		assertEquals(72, user.getInt("weight"));
		// The server keeps the birthday under the key "brithday".
		assertEquals("1990-03-07", user.getString("brithday"));

		// The completion screen's result is passed back by hand; only after it does the login
		// screen go on to the main screen.
		shadowOf(login).receiveResult(toProfile.intent, shadowOf(profile).getResultCode(), null);
		assertEquals(MainFragmentActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals("txwb_tester", app.getSportUser().getUserName());
		assertEquals("txwb", login.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("weibotype", ""));
	}

	@Test
	public void anAccountWithoutAProfileCompletesItWithoutASessionAndThenSignsInStraightAway() throws Exception {
		// The server knows this account and its open id, but it has an empty password and no
		// profile.
		int known = server.addUser("txwb_tester", "", false);
		server.user(known).put("openid", OPEN_ID);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		IntentForResult toProfile = signIn(login);
		// The completion screen receives the Weibo type as an extra.
		assertEquals("txwb", toProfile.intent.getStringExtra("weiboType"));

		completeProfile(toProfile.intent);
		assertEquals(181, server.user(known).getInt("height"));
		// Status 0 shows the account now signs in at once by type, name and open id.
		assertEquals(0, ApiClient.login("txwb", "txwb_tester", "$" + ShareAuthHelper.TEST_OPEN_ID, 1).getStatus());
	}
}
