/*
 * Starts the step service and checks that its foreground notification can't be cleared and opens
 * the run screen for the current map type.
 */
package com.valroto.exercise.pedometer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.map.SportingMapActivity;
import com.valroto.exercise.map.SportingMapActivityGaode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The run's foreground service: its lasting notification opens the run screen of the chosen map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class StepServiceTest {
	static String runScreenOpened() {
		// Builds a fresh service on each call, so the second notification is built after
		// mCurMapType has changed.
		StepService service = Robolectric.buildService(StepService.class).create().startCommand(0, 1).get();
		Notification note = shadowOf(service).getLastForegroundNotification();
		// Masking with both flags (0x2 | 0x20 = 0x22) ignores any other flags and requires both
		// bits.
		assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR,
				note.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));
		return shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void theNotificationOpensTheAmapOrTheBaiduRunScreen() {
		SportsApp app = (SportsApp) RuntimeEnvironment.getApplication();
		// Map type 0 leads to the Gaode screen, and 1 leads to SportingMapActivity.
		app.mCurMapType = 0;
		assertEquals(SportingMapActivityGaode.class.getName(), runScreenOpened());
		app.mCurMapType = 1;
		assertEquals(SportingMapActivity.class.getName(), runScreenOpened());
	}
}
