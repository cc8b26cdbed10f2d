package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import app.model.UserNearby;

import com.baidu.mapapi.map.Marker;
import com.valroto.exercise.login.LocationSettings;
import com.valroto.exercise.newversion.act.PersonalPageMainActivity;
import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nearby page of the main screen: the users near, searched, and on the map from a fed fix. */
@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {

	@Test
	public void listsSearchesAndMarksTheUsersNearMyUploadedFix() throws Exception {
		SignedIn me = SignedIn.start();
		try {
			int nia = me.server.addUser("nia", "pw", false);
			me.server.user(nia).put("uimg", "");
			LocationSettings.locationValue = "";
			LocationSettings.locationCode = "";
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
			final NearbyActivity page = new NearbyActivity();
			main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commit();
			main.getSupportFragmentManager().executePendingTransactions();
			SignedIn.await(() -> page.nearbyUsers.size() == 1);
			assertEquals("nia", ((TextView) page.listView.getChildAt(1).findViewById(R.id.visitor_name)).getText().toString());

			// the map: it starts locating once loaded; the fix is uploaded and the list measured from it
			page.headerLayout.findViewById(R.id.switch_text_false).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
			shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(39.95);
			fix.setLongitude(116.45);
			shadowOf(locations).simulateLocation(fix);
			SignedIn.await(() -> page.markers.size() == 1 && ((UserNearby) page.nearbyUsers.get(0)).getDistance() > 5000);
			assertEquals(39.95, me.server.user(me.app.getSportUser().getUid()).getDouble("lat"), 1e-9);
			// over 1000 m the marker gives km with one decimal
			int metres = ((UserNearby) page.nearbyUsers.get(0)).getDistance();
			assertEquals("距离" + String.format("%.1f", metres / 1000.0F) + "km",
					((TextView) page.nearbyItemView.findViewById(R.id.marker_distance)).getText().toString());
			page.baiduMap.clickMarker((Marker) page.markers.get(0));
			Intent opened = shadowOf(main).getNextStartedActivity();
			assertEquals(nia, opened.getIntExtra("ID", 0));

			// a changed keyword searches; the header row is the search box
			page.searchInput.setText("zz");
			SignedIn.await(() -> page.nearbyUsers.isEmpty());
			page.searchInput.setText("nia");
			SignedIn.await(() -> page.nearbyUsers.size() == 1);
			page.listView.performItemClick(null, 1, 1);
			opened = shadowOf(main).getNextStartedActivity();
			assertEquals(PersonalPageMainActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(nia, opened.getIntExtra("ID", 0));

			// a next page that fails is asked for again by the next load-more
			me.server.stop();
			new NearbyRefreshListener(page).onRefresh(2);
			SignedIn.await(() -> !page.loadingMore);
			assertEquals(0, page.pageSize);
		} finally {
			me.stop();
		}
	}
}
