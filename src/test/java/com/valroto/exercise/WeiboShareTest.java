/*
 * Opens each share screen with a picture path in the thisLarge extra, types text, clicks send and
 * reads the toast. A Tencent account inserted through AccountDao lets the Tencent post succeed and
 * the screen finish. With no Sina account stored, the Sina screen shows the failure toast and
 * stays open; once an AccessInfo is saved through AccessInfoStore, its post succeeds and it
 * finishes.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.solvodor.indroidsync.SportsApp;

import data.AccountDao;
import data.TencentAccount;

import network.AccessInfoStore;
import oauth.OAuthClient;

import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import share.ShareAuthHelper;
import weibo.AccessInfo;

/** Sharing a run's picture to Sina and Tencent Weibo, as the run detail hands it on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class WeiboShareTest {
	/**
	 * The same intent, carrying the picture path under thisLarge, opens every screen.
	 */
	final Intent shared = new Intent().putExtra("thisLarge", "/sdcard/run.jpg");

	<T extends Activity> T send(Class<T> screen, String text) throws Exception {
		T activity = Robolectric.buildActivity(screen, shared).setup().get();
		((EditText) activity.findViewById(R.id.share_weibo_content)).setText(text);
		// Both screens use the send_sina_weibo_button id for their send button.
		activity.findViewById(R.id.send_sina_weibo_button).performClick();
		// The post completes off the click, so the helper waits for any toast before returning the
		// screen.
		SignedIn.await(() -> ShadowToast.getLatestToast() != null);
		return activity;
	}

	@Test
	public void postsToTheStoredTencentAccountAndCloses() throws Exception {
		TencentAccount account = new TencentAccount();
		account.setAccount("tester");
		account.setAccessToken("txwb-test-token");
		account.setOpenId(ShareAuthHelper.TEST_OPEN_ID);
		account.setOpenKey("txwb-test-openkey");
		AccountDao dao = new AccountDao(RuntimeEnvironment.getApplication());
		dao.insert(account);
		// The DAO is closed after the insert, before the screen opens and reads the account.
		dao.close();

		ShareToTencentWeibo screen = send(ShareToTencentWeibo.class, "10 km today");
		assertEquals(screen.getString(R.string.share_weibo_success), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void postsToTheStoredSinaAccountOrSaysItFailedWithoutOne() throws Exception {
		ShareToXinlangWeibo screen = send(ShareToXinlangWeibo.class, "10 km today");
		assertEquals(screen.getString(R.string.share_weibo_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		AccessInfo account = new AccessInfo();
		account.setUid(OAuthClient.TEST_UID);
		account.setAccessToken(OAuthClient.TEST_ACCESS_TOKEN);
		account.setAppKey("secret");
		AccessInfoStore.save(RuntimeEnvironment.getApplication(), account);
		// Clears the earlier failure toast so the second send's wait ends only on the new result.
		ShadowToast.reset();
		screen = send(ShareToXinlangWeibo.class, "10 km today");
		assertEquals(screen.getString(R.string.share_weibo_success), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
