/*
 * Tests the main screen's menu and the settings screen reached from it, using Robolectric with a
 * signed-in session. Each test gets a fresh session from SignedIn.start() in open(), and close()
 * stops it, so nothing carries from one test to the next. The badge test sends a local broadcast
 * holding message counts and then reads row views that the menu's adapter builds. The settings
 * test follows the started intents into UserSetMainActivity and clicks its rate, about,
 * clear-cache and logout rows in turn.
 */
package com.valroto.exercise.newversion.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.model.UserDetail;

import com.valroto.exercise.About;
import com.valroto.exercise.MainFragmentActivity;

import java.io.File;

import model.MessageCounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's menu: its counts (above 99 as "99+") and its settings row. */
@RunWith(RobolectricTestRunner.class)
public class UserSetMainActivityTest {
	/**
	 * Session for the current test; its app is where the logout popup is looked up.
	 */
	private SignedIn signedIn;
	private MainFragmentActivity main;
	private ListView menu;

	@Before
	public void open() throws Exception {
		// Started before the activity is built, so the screen is created while signed in.
		signedIn = SignedIn.start();
		// setup() runs create, start and resume, so the menu list exists when it is looked up.
		main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		menu = (ListView) main.findViewById(R.id.menu_list);
	}

	@After
	public void close() {
		signedIn.stop();
	}

	/**
	 * Asks the adapter for a fresh row view instead of reading the list's children, so it does not
	 * depend on which rows are laid out; the badge is the row's view with id btn.
	 */
	private TextView badge(int row) {
		return (TextView) menu.getAdapter().getView(row, null, menu).findViewById(R.id.btn);
	}

	@Test
	public void countsAbove99ShowAs99PlusAndNoCountHidesTheBadge() {
		UserDetail box = new UserDetail();
		// Only the seventh count is non-zero (150); the test expects it on row 2, while row 1,
		// whose count is zero, must hide its badge.
		box.setMsgCounts(new MessageCounts(0, 0, 0, 0, 0, 0, 150, 0, 0, 0, 0, 0, 0));
		// The action string and the extra name "message_box" must match what the activity
		// registers for, or nothing updates.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.valroto.sport.getMessageBox").putExtra("message_box", box));
		// Runs the receiver's posted work before any view is read.
		shadowOf(Looper.getMainLooper()).idle();
		// 150 is above 99, so the badge reads "99+" rather than the number.
		assertEquals("99+", badge(2).getText().toString());
		assertEquals(android.view.View.GONE, badge(1).getVisibility());
	}

	@Test
	public void theSettingsRowOpensSettingsWithAboutClearAndALogoutToConfirm() throws Exception {
		// Position 3 is the settings row; passing a null view is enough for the click listener.
		menu.performItemClick(null, 3, 3);
		Intent next = shadowOf(main).getNextStartedActivity();
		// Skips activities started earlier, during setup, until it reaches the intent for
		// UserSetMainActivity.
		while (next != null && !UserSetMainActivity.class.getName().equals(next.getComponent().getClassName())) {
			next = shadowOf(main).getNextStartedActivity();
		}
		// Builds the settings screen from the intent the menu actually sent, so it gets the same
		// extras.
		UserSetMainActivity settings = Robolectric.buildActivity(UserSetMainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// A height above zero means the row was laid out and shown, not just inflated.
		assertTrue(settings.findViewById(R.id.rate_layout).getHeight() > 0);
		assertEquals(settings.getString(R.string.set_about), ((TextView) settings.findViewById(R.id.about_us_layout)).getText().toString());
		assertTrue(settings.findViewById(R.id.logout_layout).getHeight() > 0);

		settings.findViewById(R.id.rate_layout).performClick();
		// The rate row opens a market URI for the app's package.
		assertEquals("market://details?id=com.valroto.exercise", shadowOf(settings).getNextStartedActivity().getDataString());
		settings.findViewById(R.id.about_us_layout).performClick();
		assertEquals(About.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// A file is put in the cache dir first, so that emptying the cache can be seen.
		File cached = new File(settings.getCacheDir(), "old.png");
		assertTrue(cached.createNewFile());
		settings.findViewById(R.id.the_clear_layout).performClick();
		// Clearing only happens after the dialog's positive button is pressed and the looper is
		// idled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cached.exists());

		settings.findViewById(R.id.logout_layout).performClick();
		assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.overlayLayout).getVisibility());
		// The popup is found through the application's shadow.
		PopupWindow popup = shadowOf(signedIn.app).getLatestPopupWindow();
		shadowOf(Looper.getMainLooper()).idle();
		TextView confirm = (TextView) popup.getContentView().findViewById(R.id.confirm);
		assertEquals(settings.getString(R.string.logout), confirm.getText().toString());
		assertTrue(confirm.getHeight() > 0);
		// The to_create button cancels: the popup closes and the overlay is hidden again.
		popup.getContentView().findViewById(R.id.to_create).performClick();
		assertFalse(popup.isShowing());
		assertEquals(android.view.View.GONE, settings.findViewById(R.id.overlayLayout).getVisibility());
		// cancelled: the messages keep coming
		assertNull(shadowOf(signedIn.app).getNextStoppedService());
	}
}
