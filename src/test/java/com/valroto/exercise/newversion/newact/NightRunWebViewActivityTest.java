/*
 * Tests the shop web screen's WeChat payment. A pay URL passed to the web view client shows the
 * pay button, and its click starts WeChat through an intent. That intent is then used to build the
 * payment entry screen, whose answer dialog is checked. Each test runs against a fresh AppServer
 * with a signed-in user, resets the static pay state of the shop and web screens first, and sets
 * WeChat's answer back to a user cancel afterwards. The cancel test also follows the header's
 * right button to the coin rules screen.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valroto.exercise.CoolCurrencyRulesActivity;
import com.valroto.exercise.CurrencyRulesActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.YunHuWebViewActivity;
import com.valroto.exercise.YunHuWebViewActivityTest;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.AppServer;
import com.valroto.exercise.newversion.act.SignedIn;

/** The night-run shop: a pay page orders the goods and pays them through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class NightRunWebViewActivityTest {
	private AppServer server;
	/** Whether the test marks the order paid before WeChat answers. */
	private boolean paid;

	@Before
	public void startServer() throws Exception {
		// API requests go to the local server, and the app gets a session for a new user, so the
		// order is placed as that user.
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		((SportsApp) RuntimeEnvironment.getApplication()).setSessionId(server.openSession(server.addUser("ann", "secret", false)));
		// lastUrl and payTag are static, so they are cleared before each test; payTag is read
		// after the pay click to mark the order paid.
		YunHuWebViewActivity.lastUrl = null;
		NightRunWebViewActivity.payTag = null;
		// a web-shop payment came before: this payment is no longer answered as one too
		YunHuWebViewActivity.payMode = 2;
	}

	@After
	public void stopServer() {
		// Puts WeChat's answer back to a user cancel, so a later test that sets no answer does not
		// inherit the success answer.
		WXAPIFactory.answerPayWith(BaseResp.ErrCode.ERR_USER_CANCEL);
		ApiRequest.setServer(null);
		server.stop();
	}

	/**
	 * Takes the shop from a pay page to the answer dialog, and returns the entry screen so a
	 * caller can check what that screen starts next.
	 */
	private WXPayEntryActivity pay(NightRunWebViewActivity shop) throws Exception {
		String page = "http://shop.example/Beauty/index.php?m=Webshop&a=weixinpay&id=1";
		// Passing the pay URL to the web view client is what makes the pay button visible, as
		// checked on the next line.
		shadowOf(shop.webView).getWebViewClient().shouldOverrideUrlLoading(shop.webView, page);
		assertEquals(View.VISIBLE, shop.payButton.getVisibility());
		shop.payButton.performClick();
		// The one-element array lets the lambda store the intent it polls for, since a lambda
		// cannot assign a local variable.
		Intent[] sent = new Intent[1];
		SignedIn.await(() -> (sent[0] = shadowOf(shop).getNextStartedActivity()) != null);
		// The order is marked paid only when the test asked for it and the shop set a tag, and
		// this happens before the entry screen is built from WeChat's intent.
		if (NightRunWebViewActivity.payTag != null && paid)
			server.markPaid(NightRunWebViewActivity.payTag);
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, sent[0]).setup().get();
		// The waiting dialog is an AlertDialog too: wait for the answer's.
		SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		return entry;
	}

	@Test
	public void aCancelledPaymentLeavesTheOrderUnpaid() throws Exception {
		NightRunWebViewActivity shop = Robolectric.buildActivity(NightRunWebViewActivity.class).setup().get();
		pay(shop);
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您取消了支付!", shadowOf(answer).getMessage().toString());
		// Exactly one answer is counted, so this payment is not answered a second time as a
		// web-shop payment.
		assertEquals(1, YunHuWebViewActivityTest.answers());
		// After the answer the pay button is hidden again.
		assertEquals(View.GONE, shop.payButton.getVisibility());

		((android.view.ViewGroup) shop.findViewById(com.valroto.exercise.R.id.base_right_layout)).getChildAt(0).performClick();
		// The first child of the header's right layout starts the coin rules screen.
		assertEquals(CoolCurrencyRulesActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
		// The user's details are fetched from the server and set on the app before the rules
		// screen is built.
		app.setSportUser(com.valroto.exercise.api.ApiClient.getUserDetail(app.getSessionId()));
		CoolCurrencyRulesActivity rules = Robolectric.buildActivity(CoolCurrencyRulesActivity.class).setup().get();
		// The rules screen hosts the rules as a fragment in its content view.
		assertTrue(rules.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof CurrencyRulesActivity);
		// the title and each rule are shown
		for (int text : new int[] { R.string.title_KuBiShe, R.string.coin_rule_run, R.string.coin_rule_daily_bonus,
				R.string.coin_rule_share }) {
			java.util.ArrayList<View> shown = new java.util.ArrayList<View>();
			rules.getWindow().getDecorView().findViewsWithText(shown, rules.getString(text), View.FIND_VIEWS_WITH_TEXT);
			// findViewsWithText matches on text, so each string must appear in exactly one view.
			assertEquals(1, shown.size());
		}
	}

	@Test
	public void aPaidOrderOpensTheSuccessPage() throws Exception {
		NightRunWebViewActivity shop = Robolectric.buildActivity(NightRunWebViewActivity.class).setup().get();
		// WeChat answers success, and paid makes pay() mark the order on the server.
		WXAPIFactory.answerPayWith(BaseResp.ErrCode.ERR_OK);
		paid = true;
		WXPayEntryActivity entry = pay(shop);
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您已成功支付!", shadowOf(answer).getMessage().toString());
		// Confirming the dialog and idling the looper lets the entry screen start the success page
		// (its URL carries a=successhtml) and sends the shop's web view back to its home URL.
		answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(entry).getNextStartedActivity().getDataString().contains("a=successhtml"));
		assertTrue(shadowOf(shop.webView).getLastLoadedUrl().startsWith(shop.homeUrl));
	}
}
