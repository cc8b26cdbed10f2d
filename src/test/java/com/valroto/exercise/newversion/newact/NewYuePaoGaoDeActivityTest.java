/*
 * Drives the nearby-users screen end to end under Robolectric. It opens the screen from the main
 * menu with the map type chosen, gives it a GPS fix and reloads its list through the list
 * callback. It then toggles between list and map to check markers, marker clicks, search filtering
 * and a reload that fails. Each test gets a fresh signed-in session plus one extra user, and the
 * session is stopped afterwards.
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
import android.view.View;
import android.widget.ListView;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.model.Marker;
import com.valroto.exercise.MainFragmentActivity;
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
import org.robolectric.shadows.ShadowToast;

/** Nearby runners on AMap: the menu's nearby row opens it when AMap is chosen; its map marks the users. */
@RunWith(RobolectricTestRunner.class)
public class NewYuePaoGaoDeActivityTest {
	SignedIn me;
	/**
	 * The server's id for the added user; a marker click must open that user's home page with this
	 * id.
	 */
	int nia;

	@Before
	public void setUp() throws Exception {
		me = SignedIn.start();
		nia = me.server.addUser("nia", "pw", false);
		// These location settings are static fields, so they are emptied before each test instead
		// of keeping values left from an earlier one.
		LocationSettings.locationValue = "";
		LocationSettings.locationCode = "";
	}

	@After
	public void tearDown() {
		me.stop();
	}

	@Test
	public void theNearbyRowOpensTheAMapScreenWhoseMarkersOpenTheHomePage() throws Exception {
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		((SportsApp) main.getApplication()).mCurMapType = 1;
		// Drains every activity the main screen started while setting up, so the next one read is
		// the one the menu click starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 1, 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(NewYuePaoGaoDeActivity.class.getName(), opened.getComponent().getClassName());

		final NewYuePaoGaoDeActivity screen = Robolectric.buildActivity(NewYuePaoGaoDeActivity.class, opened).setup().get();
		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled before the fix is simulated, and idling the main looper runs
		// the work the fix queued.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.95);
		fix.setLongitude(116.45);
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// A refresh of page 1 loads the users; the wait needs the adapter, exactly one listed user
		// and the location reported as uploaded.
		new GaodeListCallback(screen).onRefresh(1);
		SignedIn.await(() -> screen.nearbyAdapter != null && screen.list.size() == 1 && screen.locationUploaded);

		// The toggle switches to the map, hiding the list layout; the single marker appears once
		// the progress dialog has closed.
		screen.findViewById(R.id.yuepao_toggle).performClick();
		assertEquals(View.GONE, screen.listLayout.getVisibility());
		SignedIn.await(() -> screen.markers.size() == 1 && !screen.progressDialog.isShowing());
		// The click must be handled and must start the home page of the added user, whose id
		// travels under the ID extra.
		assertTrue(screen.aMap.clickMarker((Marker) screen.markers.get(0)));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(PersonalPageMainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(nia, started.getIntExtra("ID", 0));

		// back to the list, a search that finds no one, and the map drops the old markers
		screen.findViewById(R.id.yuepao_toggle).performClick();
		screen.searchEdit.setText("zz");
		SignedIn.await(() -> screen.list.isEmpty());
		screen.findViewById(R.id.yuepao_toggle).performClick();
		// Both the screen's marker list and the map's on-screen markers must be empty, so old
		// markers are taken off the map as well as forgotten.
		SignedIn.await(() -> screen.markers.isEmpty() && screen.aMap.getMapScreenMarkers().isEmpty());

		// the search cleared, the user is back; a reload with the server gone keeps the list
		screen.searchEdit.setText("");
		SignedIn.await(() -> screen.list.size() == 1);
		me.server.stop();
		new GaodeListCallback(screen).onRefresh(1);
		// With the server stopped, the reload shows the toast whose text is that string resource,
		// and the list keeps its one user.
		SignedIn.await(() -> screen.getString(2131296704).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, screen.list.size());
	}
}
