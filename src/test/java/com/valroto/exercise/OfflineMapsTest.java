/*
 * Walks the offline-map flow from the map-type choice screen, for both the AMap screen
 * MapGaodeActivity and the Baidu screen MofflineMapPage. The choose helper clicks a type button,
 * checks which activity the started intent names, and builds that activity from the same intent.
 * Each test then downloads cities by clicking expandable-list rows, idles the main looper so the
 * download completes, reads rows of the downloads list through row, and removes them. downloadType
 * reads the preference that the choice screen writes, so the tests can check which type was
 * recorded.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import com.valroto.exercise.newversion.act.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Offline maps from the map-type choice: list cities, download with progress, remove. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class OfflineMapsTest {
	/** Picks a map type on the choice screen and returns the screen it opens, set up. */
	static <T extends MapGaodeActivity> ActivityController<T> choose(int button, Class<T> screen) {
		// A new choice screen is built on each call. Its click only records the started intent and
		// Robolectric does not launch it, so the target screen is built by hand from that intent.
		SportsDownloadMapTypeActivity choice = Robolectric.buildActivity(SportsDownloadMapTypeActivity.class).setup().get();
		choice.findViewById(button).performClick();
		Intent next = shadowOf(choice).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the captured intent passes on any extras the choice screen put in it.
		// Idling afterwards lets posted start-up work finish before the caller touches the screen.
		ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/**
	 * Renders a fresh row from the adapter and returns its name and percent texts joined by one
	 * space, for example a city name followed by 100%.
	 */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_user_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_percent)).getText();
	}

	/**
	 * Gives null when no type has been stored under downloadMapType.
	 */
	static String downloadType() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sports_download", Context.MODE_PRIVATE)
				.getString("downloadMapType", null);
	}

	@Test
	public void anAmapCityDownloadsOneAtATimeShowsItsProgressAndIsRemoved() throws Exception {
		((SportsApp) RuntimeEnvironment.getApplication()).curCity = "杭州";
		ActivityController<MapGaodeActivity> controller = choose(R.id.gaode_map, MapGaodeActivity.class);
		MapGaodeActivity screen = controller.get();
		assertEquals("gaode", downloadType());
		ExpandableListView cities = (ExpandableListView) screen.findViewById(R.id.listview);
		// Groups: current city, overview, municipalities, Hong Kong/Macau, then 广东 (child 0 is the
		// whole province) and 浙江.
		assertEquals(6, cities.getExpandableListAdapter().getGroupCount());
		assertEquals("广东", cities.getExpandableListAdapter().getGroup(4));
		// The current city's group offers its whole province.
		assertEquals("浙江", cities.getExpandableListAdapter().getChild(0, 0));
		cities.expandGroup(4);
		// With only group 4 expanded, flat positions 6 and 7 are its children 1 and 2, clicked
		// back to back; the downloads list must then hold only the first.
		cities.performItemClick(null, 6, 0);
		cities.performItemClick(null, 7, 0);
		// After idling, the toast, pager page 1 and the selected download tab together show that
		// the screen moved to its downloads page.
		ShadowLooper.idleMainLooper();
		assertEquals(screen.getString(R.string.candownload), ShadowToast.getTextOfLatestToast());
		ViewPager pager = (ViewPager) screen.findViewById(R.id.moff_viewpager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(screen.findViewById(R.id.switch_text_false).isSelected());

		ListView downloads = (ListView) screen.findViewById(R.id.lv_activity);
		assertEquals(1, downloads.getAdapter().getCount());
		assertEquals("广州 100%", row(downloads, 0));

		// The row's check_alarm_clock view removes the download. Idling lets the removal finish
		// before the count is read.
		downloads.getAdapter().getView(0, null, downloads).findViewById(R.id.check_alarm_clock).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, downloads.getAdapter().getCount());
		// A separate OfflineMapManager reads the downloaded cities, so the removal is checked in
		// the manager's records and not only in the adapter.
		for (OfflineMapCity city : new OfflineMapManager(screen, null).getDownloadOfflineMapCityList())
			assertTrue(!city.getCity().equals("广州"));
		controller.pause().stop().destroy();
	}

	@Test
	public void leavingTheAmapScreenDropsTheUnfinishedDownloads() throws Exception {
		ActivityController<MapGaodeActivity> controller = choose(R.id.gaode_map, MapGaodeActivity.class);
		ExpandableListView cities = (ExpandableListView) controller.get().findViewById(R.id.listview);
		// Group 5 is the last group, and with only it expanded, flat position 6 is its child 0,
		// the whole province.
		cities.expandGroup(5);
		cities.performItemClick(null, 6, 0);
		OfflineMapManager manager = new OfflineMapManager(controller.get(), null);
		// Only the request runs, not the download it starts.
		for (int i = 0; i < 20 && manager.getDownloadingProvinceList().isEmpty(); i++)
			shadowOf(android.os.Looper.getMainLooper()).runOneTask();
		// Once the request has run, within at most 20 tasks, the province is listed as
		// downloading.
		assertEquals("浙江", manager.getDownloadingProvinceList().get(0).getProvinceName());
		controller.pause().stop().destroy();
		// Destroying the screen must leave the manager with no downloaded provinces, and the test
		// waits until that holds.
		SignedIn.await(() -> manager.getDownloadOfflineMapProvinceList().isEmpty());
	}

	@Test
	public void theTitleSwitchAndThePagesFollowEachOther() throws Exception {
		MapGaodeActivity screen = choose(R.id.gaode_map, MapGaodeActivity.class).get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.moff_viewpager);
		View cityTab = screen.findViewById(R.id.switch_text_true);
		View downloadTab = screen.findViewById(R.id.switch_text_false);
		// A tab click moves the pager, and a pager move reselects the tab; the checks below try
		// both directions.
		downloadTab.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(downloadTab.isSelected());
		pager.setCurrentItem(0);
		assertTrue(cityTab.isSelected());
		cityTab.performClick();
		// A tab click followed by a pager change leaves the tab of the pager's page selected, so
		// the later change decides.
		pager.setCurrentItem(1);
		assertTrue(downloadTab.isSelected());
	}

	@Test
	public void aBaiduCityDownloadsIntoTheDownloadedListAndIsRemoved() throws Exception {
		ActivityController<MofflineMapPage> controller = choose(R.id.baidu_map, MofflineMapPage.class);
		MofflineMapPage screen = controller.get();
		assertEquals("baidu", downloadType());
		ExpandableListView cities = (ExpandableListView) screen.findViewById(R.id.listview);
		// Baidu group labels join the province name and its size with a hyphen.
		assertEquals("广东省-24.0M", cities.getExpandableListAdapter().getGroup(2));
		cities.expandGroup(2);
		// With only group 2 expanded, flat position 3 is its child 0. The toast and pager page 1
		// are checked before idling, so they come from the click itself and not from the finished
		// download.
		cities.performItemClick(null, 3, 0);
		assertEquals(screen.getString(R.string.city_download), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ViewPager) screen.findViewById(R.id.moff_viewpager)).getCurrentItem());
		ShadowLooper.idleMainLooper();
		ListView downloads = (ListView) screen.findViewById(R.id.lv_activity);
		assertEquals("广州市 100%", row(downloads, 0));

		// A second tap on the city that is already downloaded is refused with the city_exists
		// toast.
		cities.performItemClick(null, 3, 0);
		assertEquals(screen.getString(R.string.city_exists), ShadowToast.getTextOfLatestToast());
		downloads.getAdapter().getView(0, null, downloads).findViewById(R.id.check_alarm_clock).performClick();
		assertEquals(0, downloads.getAdapter().getCount());

		// A recreated screen's pager restores the city list without its page switch; a tap still downloads.
		controller.recreate();
		// recreate destroys and rebuilds the activity, so the screen and its list must be looked
		// up again; the old references belong to the destroyed instance.
		screen = controller.get();
		cities = (ExpandableListView) screen.findViewById(R.id.listview);
		cities.expandGroup(2);
		cities.performItemClick(null, 3, 0);
		assertEquals(screen.getString(R.string.city_download), ShadowToast.getTextOfLatestToast());
		controller.pause().stop().destroy();
	}
}
