/*
 * Drives two offline-map screens under Robolectric: the AMap city list in OfflineMapGaodeActivity
 * and the Baidu list in MofflineMap. Each test builds its activity through an ActivityController,
 * reads rows straight from the list adapters, clicks rows by flat list position, and advances the
 * main looper so downloads report progress. Each test then ends the activity through pause, stop
 * and destroy. The AMap test sets the application's curCity first, and expects the first group to
 * hold that city's province.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.offlinemap.OfflineMapCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** On one screen each: the AMap offline city list with download progress, the Baidu list with delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SportsApp.class)
public class OfflineMapScreensTest {

	/**
	 * Builds a fresh child row from the adapter instead of reading an on-screen child, so it also
	 * works for a collapsed group. It returns the city_size text, which holds a size such as
	 * 57.22MB before a download and a percentage while one runs.
	 */
	static String size(ExpandableListView list, int group, int child) {
		View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
		return ((TextView) row.findViewById(R.id.city_size)).getText().toString();
	}

	/**
	 * Joins the city names of every child in the group with single spaces, and trim drops the
	 * trailing one, so a group with no children gives an empty string.
	 */
	static String names(ExpandableListAdapter adapter, int group) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getChildrenCount(group); i++)
			names.append(((OfflineMapCity) adapter.getChild(group, i)).getCity()).append(' ');
		return names.toString().trim();
	}

	@Test
	public void amapGroupsListTheStandInsCitiesAndADownloadShowsItsProgress() throws Exception {
		((SportsApp) RuntimeEnvironment.getApplication()).curCity = "杭州";
		ActivityController<OfflineMapGaodeActivity> controller =
				Robolectric.buildActivity(OfflineMapGaodeActivity.class).setup();
		OfflineMapGaodeActivity screen = controller.get();
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.listview);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(6, adapter.getGroupCount());
		assertEquals("浙江", names(adapter, 0));
		assertEquals("全国概要图", names(adapter, 1));
		assertEquals("北京 上海 天津 重庆", names(adapter, 2));
		assertEquals("香港 澳门", names(adapter, 3));
		// a province's group: the whole province, then its cities
		assertEquals("广东 广州 深圳", names(adapter, 4));
		assertEquals("57.22MB", size(list, 4, 1));

		list.expandGroup(4);
		// Only group 4 is expanded, so groups 0 to 4 take flat positions 0 to 4 and group 4's
		// children start at 5; position 6 is therefore child 1, the city read below.
		list.performItemClick(null, 6, 0);
		OfflineMapCity guangzhou = (OfflineMapCity) adapter.getChild(4, 1);
		// Runs main-looper tasks one at a time, at most 20, until that city's state becomes -2, so
		// progress can be read part-way before the looper is drained.
		for (int i = 0; i < 20 && guangzhou.getState() != -2; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		// Mid-download, the clicked city shows 1% while its sibling still shows its size; draining
		// the looper then completes the download.
		assertEquals("1%", size(list, 4, 1));
		assertEquals("47.68MB", size(list, 4, 2));
		ShadowLooper.idleMainLooper();
		assertEquals("100%", size(list, 4, 1));

		// child 0 downloads the province, and all of its group shows done
		list.expandGroup(5);
		// one group is open at a time
		assertEquals(false, list.isGroupExpanded(4));
		// Opening group 5 closed group 4, so group 5's children now start at flat position 6, and
		// this click hits child 0, the whole province.
		list.performItemClick(null, 6, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("100% 100% 100%", size(list, 5, 0) + " " + size(list, 5, 1) + " " + size(list, 5, 2));
		controller.pause().stop().destroy();
	}

	@Test
	public void aBaiduDownloadShowsInTheListUntilItsRowDeletesIt() throws Exception {
		ActivityController<MofflineMap> controller = Robolectric.buildActivity(MofflineMap.class).setup();
		// Idling right after setup lets work posted while the screen starts run before the list is
		// used.
		ShadowLooper.idleMainLooper();
		MofflineMap screen = controller.get();
		ExpandableListView cities = (ExpandableListView) screen.findViewById(R.id.listview);
		cities.expandGroup(2);
		// With only group 2 expanded, flat position 3 is its child 0.
		cities.performItemClick(null, 3, 0);
		// starting a download shows the downloads instead of the cities
		assertEquals(View.GONE, screen.expandedView.getVisibility());
		assertEquals(View.VISIBLE, screen.collapsedView.getVisibility());
		// Idling lets the download finish, and only then are the toast and the downloads list
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		ListView downloads = (ListView) screen.findViewById(R.id.moff_downloads);
		View row = downloads.getAdapter().getView(0, null, downloads);
		assertEquals("广州市 100%", ((TextView) row.findViewById(R.id.tv_user_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_percent)).getText());

		// The row's check_alarm_clock view deletes the download; afterwards the list is empty and
		// the offline map has no update info left for id 257.
		row.findViewById(R.id.check_alarm_clock).performClick();
		assertEquals(0, downloads.getAdapter().getCount());
		assertNull(screen.offlineMap.getUpdateInfo(257));
		// Tapping switch_text_true brings the city list back and hides the downloads.
		screen.findViewById(R.id.switch_text_true).performClick();
		assertEquals(View.VISIBLE, screen.expandedView.getVisibility());
		assertEquals(View.GONE, screen.collapsedView.getVisibility());
		controller.pause().stop().destroy();
	}
}
