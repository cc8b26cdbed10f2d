/*
 * Tests the nearby-runners screen. It simulates a GPS fix and checks that the fix is stored in
 * LocationSettings. A pull reload is then forced, and the test waits for nia to be listed at a
 * distance measured from that fix. Next it switches to the map, clicks nia's marker and expects
 * her personal page. Finally it types two search texts of different lengths, each of which reloads
 * the list.
 */
package com.valroto.exercise.newversion.newact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.model.UserNearby;

import com.baidu.mapapi.map.Marker;
import com.valroto.exercise.R;
import com.valroto.exercise.login.LocationSettings;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nearby runners: my location is uploaded, the users near it listed, searched and marked. */
@RunWith(RobolectricTestRunner.class)
public class NewYuePaoBaiDuActivityTest {
	SignedIn me;
	/**
	 * Uid of the one other user, expected in the list and in the marker's intent.
	 */
	int nia;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		nia = me.server.addUser("nia", "pw", false);
		// The static values could hold an earlier fix, so they are cleared; the later check must
		// then come from this test's fix.
		LocationSettings.locationValue = "";
		LocationSettings.locationCode = "";
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void uploadsTheFixListsSearchesAndMarksTheUsersNearby() throws Exception {
		final NewYuePaoBaiDuActivity screen = Robolectric.buildActivity(NewYuePaoBaiDuActivity.class).setup().get();
		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled, so the simulated fix reaches the screen's listener.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.95);
		fix.setLongitude(116.45);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// The fix's latitude is stored as text.
		assertEquals("39.95", LocationSettings.locationValue);
		// the first load gives up after five seconds without a fix; a pull reloads
		new YuePaoPageLoadListener(screen).onRefresh(1);
		// Waits for the adapter and exactly one listed user, nia.
		SignedIn.await(() -> screen.adapter != null && screen.userList.size() == 1);
		assertTrue(screen.locationUploaded);
		// the distance is measured from the uploaded fix
		assertTrue(((UserNearby) screen.userList.get(0)).getDistance() > 5000);

		// The toggle switches to the map, whose markers come from the listed users.
		screen.findViewById(R.id.yuepao_toggle).performClick();
		SignedIn.await(() -> screen.markers.size() == 1);
		// Clicking the marker runs the screen's marker listener, which opens the user's page.
		screen.baiduMap.clickMarker((Marker) screen.markers.get(0));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(PersonalPageMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(nia, started.getIntExtra("ID", 0));

		// only a change of length searches again
		screen.inputEdit.setText("zz");
		SignedIn.await(() -> screen.userList.isEmpty());
		screen.inputEdit.setText("nia");
		SignedIn.await(() -> screen.userList.size() == 1);
	}
}
