/*
 * Runs the web shop screen against an AppServer with a signed-in user, steering its WebView by
 * calling the WebViewClient's URL override with shop page URLs. Payment goes out as an intent to
 * WXPayEntryActivity; payAnswer catches that intent, builds the activity and waits for its alert.
 * Static fields on YunHuWebViewActivity and NightRunWebViewActivity outlive a screen, so setUp
 * clears lastUrl and payTag and sets payType. tearDown puts back the cancel answer and stops the
 * server. The tests cover an unpaid and a paid order, a failed order request and the two-day
 * window for paying an order.
 */
package com.valroto.exercise;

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
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.newversion.newact.NightRunWebViewActivity;
import com.valroto.exercise.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;
import stubs.server.Orders;
import com.valroto.exercise.newversion.act.SignedIn;

/** The web shop: goods, order, WeChat Pay through the stand-in, the pay result and the order check. */
@RunWith(RobolectricTestRunner.class)
public class YunHuWebViewActivityTest {
	/**
	 * Shop pages are this prefix plus an action name and its query parameters.
	 */
	private static final String PAGE = "http://app.example/Beauty/index.php?m=Webshopnew&a=";
	private AppServer server;
	private String sid;

	@Before
	public void startServer() throws Exception {
		server = AppServer.start();
		ApiRequest.setServer(server.url());
		sid = server.openSession(server.addUser("ann", "secret", false));
		((SportsApp) RuntimeEnvironment.getApplication()).setSessionId(sid);
		YunHuWebViewActivity.lastUrl = null;
		NightRunWebViewActivity.payTag = null;
		// a night-run payment came before: this shop's payment is no longer answered as one too
		NightRunWebViewActivity.payType = 1;
	}

	@After
	public void stopServer() {
		// Puts the WeChat answer back to user-cancel, since a test may switch it to ERR_OK for the
		// next one.
		WXAPIFactory.answerPayWith(BaseResp.ErrCode.ERR_USER_CANCEL);
		ApiRequest.setServer(null);
		server.stop();
	}

	private static void open(YunHuWebViewActivity shop, String page) {
		// Calls the client's override directly, as if the page had navigated, so the screen's URL
		// handling runs without loading a page.
		shadowOf(shop.webView).getWebViewClient().shouldOverrideUrlLoading(shop.webView, PAGE + page);
	}

	/** Waits for the pay request that the screen sends to WeChat and opens WeChat's answer. */
	static WXPayEntryActivity payAnswer(android.app.Activity shop) throws Exception {
		Intent[] sent = new Intent[1];
		// The started intent is stored in an array slot because a lambda can only capture
		// effectively final locals.
		SignedIn.await(() -> (sent[0] = shadowOf(shop).getNextStartedActivity()) != null);
		assertEquals(WXPayEntryActivity.class.getName(), sent[0].getComponent().getClassName());
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, sent[0]).setup().get();
		SignedIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return entry;
	}

	/** The pay answers shown: alert dialogs, but for a shop's progress dialog. */
	public static long answers() {
		return ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)).count();
	}

	@Test
	public void aGoodsPageIsOrderedAndPaidThroughWeChatWhichAnswersUnpaid() throws Exception {
		YunHuWebViewActivity shop = Robolectric.buildActivity(YunHuWebViewActivity.class).setup().get();
		// The first load carries the session id as the URL's last parameter.
		assertTrue(shadowOf(shop.webView).getLastLoadedUrl().endsWith("session_id=" + sid));
		open(shop, "goods_info&id=1");
		// The goods page is loaded once the title starts with the price.
		SignedIn.await(() -> shop.titleText.getText().toString().startsWith("20.0元"));

		shop.submitButton.performClick();
		payAnswer(shop);
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您取消了支付!", shadowOf(answer).getMessage().toString());
		// Exactly one answer dialog appears, even though a night-run payment type was set in
		// setUp.
		assertEquals(1, answers());
		// lastUrl holds the new order's number; pay status 1 means the order is still unpaid.
		assertEquals(1, ApiClient.getOrderStatus(sid, YunHuWebViewActivity.lastUrl, 2).getPayStatus());
	}

	@Test
	public void aPaidOrderOpensTheSuccessPage() throws Exception {
		YunHuWebViewActivity shop = Robolectric.buildActivity(YunHuWebViewActivity.class).setup().get();
		open(shop, "goods_info&id=1");
		// addressInfo being set means the goods page has loaded, so the order can be submitted.
		SignedIn.await(() -> shop.addressInfo != null);
		WXAPIFactory.answerPayWith(BaseResp.ErrCode.ERR_OK);
		shop.submitButton.performClick();
		SignedIn.await(() -> YunHuWebViewActivity.lastUrl != null);
		// Marking the order paid before WeChat's answer is opened means the order check after it
		// finds status paid.
		server.markPaid(YunHuWebViewActivity.lastUrl);

		WXPayEntryActivity entry = payAnswer(shop);
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您已成功支付!", shadowOf(answer).getMessage().toString());
		// Confirming the success dialog, then idling the looper, starts a page whose URL carries
		// a=successhtml.
		answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(entry).getNextStartedActivity();
		assertTrue(page.getDataString().contains("a=successhtml"));
	}

	@Test
	public void anOrderThatCannotBeMadeTakesTheLoadingDialogAway() throws Exception {
		YunHuWebViewActivity shop = Robolectric.buildActivity(YunHuWebViewActivity.class).setup().get();
		open(shop, "goods_info&id=1");
		SignedIn.await(() -> shop.addressInfo != null);
		// With the server gone the order request fails; the loading dialog shown on click must
		// still be dismissed.
		server.stop();
		shop.submitButton.performClick();
		assertTrue(shop.loadingDialog.isShowing());
		SignedIn.await(() -> !shop.loadingDialog.isShowing());
	}

	@Test
	public void anUnpaidOrderIsOfferedForPaymentOnlyWithinItsTwoDays() throws Exception {
		String fresh = ApiClient.createOrder(sid, 1, 2).getOrderNo();
		String old = ApiClient.createOrder(sid, 1, 2).getOrderNo();
		// Ages one order by 49 hours, past the 48 of two days, so its page hides the address bar
		// while the fresh order's shows it.
		Orders.age(server, old, 49 * 3600);
		assertEquals(View.VISIBLE, orderPage(fresh).addressBar.getVisibility());
		assertEquals(View.GONE, orderPage(old).addressBar.getVisibility());
	}

	private static YunHuWebViewActivity orderPage(String no) throws Exception {
		YunHuWebViewActivity shop = Robolectric.buildActivity(YunHuWebViewActivity.class).setup().get();
		open(shop, "order_info&orderid=" + no);
		// the handler sets retryCount to the end of the order's validity when it checks the order
		SignedIn.await(() -> shop.retryCount != 0);
		return shop;
	}
}
