/*
 * Plays WeChat's two kinds of answer through WXEntryActivity against the test server: a login
 * started on LoginActivity, and a share sent through the WeChat API. Each answer arrives as an
 * activity started on the application. answer() takes that activity, shows it and expects it to
 * finish itself.
 */
package com.valroto.exercise.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.login.LoginActivity;
import com.valroto.exercise.newversion.act.PerfectMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** WeChat's answers: a sign-in's code that the login screen trades for the account, and a finished share. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private SignedIn signedIn;

	@Before
	public void start() throws Exception {
		signedIn = SignedIn.start();
		// Points the WeChat web API base at the test server. stop clears it so it doesn't leak
		// into other tests in the same JVM.
		System.setProperty("wechat_api_base", signedIn.server.url() + "/ext/api.weixin.qq.com");
	}

	@After
	public void stop() {
		System.clearProperty("wechat_api_base");
		signedIn.stop();
	}

	/** The answer WeChat sent to the app's entry screen, shown. */
	private WXEntryActivity answer() {
		// Takes, and so removes, the next started intent, which must be the entry screen.
		Intent answer = shadowOf(signedIn.app).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertTrue(entry.isFinishing());
		return entry;
	}

	@Test
	public void aWechatSignInsCodeBringsTheNewAccountToItsProfile() throws Exception {
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = screen.get();
		login.findViewById(R.id.wechat_login).performClick();
		answer();
		assertEquals(login.getString(R.string.info_login_success), ShadowToast.getTextOfLatestToast());

		// The profile screen is only looked for after the login screen resumes. The one-element
		// array lets the lambda keep the intent it took, since each call removes that intent from
		// the queue.
		screen.pause().resume();
		IntentForResult[] next = new IntentForResult[1];
		SignedIn.await(() -> (next[0] = shadowOf(login).getNextStartedActivityForResult()) != null
				&& PerfectMainActivity.class.getName().equals(next[0].intent.getComponent().getClassName()));
		assertEquals(11, next[0].requestCode);
		assertEquals("wx_tester", ApiClient.getUserDetail(signedIn.app.getSessionId()).getUserName());
	}

	@Test
	public void aFinishedShareIsCountedOnceAndItsMarkCleared() throws Exception {
		SharedPreferences shares = signedIn.app.getSharedPreferences("CelebrationSp", Context.MODE_PRIVATE);
		// The mark of a pending share is a timestamp. Handling the answer must turn it into an
		// empty string, or the wait fails.
		shares.edit().putString("weixindatacount", "2024-12-31 20:00:00").commit();
		WXAPIFactory.createWXAPI(signedIn.app, "YOUR_WECHAT_APP_ID").sendReq(new SendMessageToWX.Req());
		answer();
		SignedIn.await(() -> "".equals(shares.getString("weixindatacount", null)));
		assertFalse(LoginActivity.isWechatAuthPending);
	}
}
