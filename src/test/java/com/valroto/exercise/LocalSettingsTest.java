/*
 * Walks through local settings reached from the main screen. An empty UserDetail is set, and
 * FoxSportsSetting is shown as a page of MainFragmentActivity. Choosing the map radio button in
 * the map dialog must store 1 in the "sports" preferences, set mCurMapType and update the row
 * text. The countdown row then opens DaoJiShiSetting, whose "save_djs" preferences stay empty
 * until its save button writes them.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Local settings: the map style and the countdown before a sport. */
@RunWith(RobolectricTestRunner.class)
public class LocalSettingsTest {

	@Test
	public void theMapStyleIsStoredAndTheCountdownIsSavedOnlyBySave() {
		// the main screen is reached signed in: its home page shows the user
		((cn.solvodor.indroidsync.SportsApp) org.robolectric.RuntimeEnvironment.getApplication()).setSportUser(new app.model.UserDetail());
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.showPage(FoxSportsSetting.class.getName());
		// Idling lets work posted by showPage run before currentPage is read.
		shadowOf(Looper.getMainLooper()).idle();
		FoxSportsSetting page = (FoxSportsSetting) main.currentPage;
		SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();

		page.getView().findViewById(R.id.setting_map_row).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.map_type_map)).setChecked(true);
		SharedPreferences sports = app.getSharedPreferences("sports", Context.MODE_PRIVATE);
		// Checking the map button stores 1 at once and closes the dialog.
		assertEquals(1, sports.getInt("map", -1));
		assertEquals(1, app.mCurMapType);
		assertEquals(main.getString(R.string.setting_map), ((TextView) page.getView().findViewById(R.id.setting_map_type)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		page.getView().findViewById(R.id.setting_countdown_row).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DaoJiShiSetting.class.getName(), next.getComponent().getClassName());
		DaoJiShiSetting countdown = Robolectric.buildActivity(DaoJiShiSetting.class, next).setup().get();
		countdown.findViewById(R.id.djs_ten_second).performClick();
		countdown.findViewById(R.id.djs_remind).performClick();
		SharedPreferences djs = app.getSharedPreferences("save_djs", Context.MODE_PRIVATE);
		// Taps alone write nothing; only save stores the settings.
		assertFalse(djs.contains("djs_time"));
		countdown.findViewById(R.id.djs_save).performClick();
		// The ten-second choice saves 10, and the remind tap leaves reminding off.
		assertEquals(10, djs.getInt("djs_time", -1));
		assertFalse(djs.getBoolean("djs_remind", true));
		assertEquals(true, countdown.isFinishing());
	}
}
