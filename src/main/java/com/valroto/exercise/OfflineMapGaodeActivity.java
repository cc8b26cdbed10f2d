/*
 * Lists AMap offline map downloads as an expandable list and updates each entry's state from the
 * SDK's download callbacks. initMapStorage sets the SDK's storage directory under external
 * storage. initViews builds four fixed groups (current city, outline map, direct municipalities,
 * Hong Kong/Macau) followed by one group per multi-city province. Both provinceList and
 * cityListByGroup use the same group index. Download callbacks change the state of the entry at
 * groupIndex and childIndex, then refresh the adapter.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.Environment;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.util.ChannelUtil;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineMapGaodeActivity extends AbstractBaseActivity implements OfflineMapManager.OfflineMapDownloadListener {
	private SportsApp app;
	private MapView mapView;
	OfflineMapManager offlineMapManager = null;
	/**
	 * Holds the SDK provinces at first; initViews then inserts four placeholders at indices 0 to 3
	 * and removes single-city provinces, so each index equals a group key in cityListByGroup.
	 */
	List provinceList = new ArrayList();

	/**
	 * Maps an Integer group index to that group's list of OfflineMapCity children.
	 */
	HashMap cityListByGroup = new HashMap();
	int downloadProgress;
	/**
	 * groupIndex and childIndex select the entry that setDownloadState changes.
	 */
	int groupIndex;
	int childIndex;
	/**
	 * Sized only after the placeholders are inserted and single-city provinces are removed, so it
	 * has one slot per displayed group.
	 */
	boolean[] groupExpanded;
	boolean loaded = false;

	private ExpandableListAdapter adapter = new ProvinceListAdapter(this);

	private long startTime = 0;
	
	@Override
	public final void initAppContext() {
		setContentLayout(R.layout.activity_offline_map_gaode);
		this.app = (SportsApp) getApplication();
	}

	@Override
	public final void initMapStorage(Intent savedInstanceState) {

		String sdcardPath = "";
		// If external storage is not mounted, sdcardPath stays empty and is still assigned to the
		// SDK.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			File file = Environment.getExternalStorageDirectory();
			File offlineMapFile = new File(file, "amapsdk");
			if (!offlineMapFile.exists()) {
				offlineMapFile.mkdir();
			}
			File offlineMapFile1 = new File(offlineMapFile, "offlineMap");
			if (!offlineMapFile1.exists()) {
				offlineMapFile1.mkdir();
			}
			sdcardPath = offlineMapFile1.toString() + "/";

		}
		MapsInitializer.sdcardDir = sdcardPath;
		titleText = getResources().getString(R.string.offline_map);
	}

	@Override
	public final void initViews() {

		mapView = new MapView(this);

		offlineMapManager = new OfflineMapManager(this, this);

		ExpandableListView listView = (ExpandableListView) findViewById(R.id.listview);

		listView.setGroupIndicator(null);

		provinceList = offlineMapManager.getOfflineMapProvinceList();

		List<OfflineMapProvince> directCity = new ArrayList<OfflineMapProvince>();
		List<OfflineMapCity> directCityCity = new ArrayList<OfflineMapCity>();
		List<OfflineMapCity> hkmo = new ArrayList<OfflineMapCity>();
		List<OfflineMapCity> outline = new ArrayList<OfflineMapCity>();
		List<OfflineMapCity> currentCityList=new ArrayList<OfflineMapCity>();
		
		for (int i = 0; i < provinceList.size(); i++) {

			OfflineMapProvince pro = (OfflineMapProvince) provinceList.get(i);
			List items = new ArrayList();
			// A whole-province entry built from the province's size, completion code, state and
			// URL.
			OfflineMapCity city2 = new OfflineMapCity();
			city2.setCity(pro.getProvinceName());
			city2.setSize(pro.getSize());
			city2.setCompleteCode(pro.getcompleteCode());
			city2.setState(pro.getState());
			city2.setUrl(pro.getUrl());
			// Provinces whose city list does not have exactly one city get their own group;
			// single-city provinces are collected for the fixed groups.
			if (pro.getCityList().size() != 1) {
				
				for (OfflineMapCity data : pro.getCityList()) {
					// The province entry is added once for each of its cities whose name contains
					// curCity.
					if(app.curCity!=null && data.getCity().contains(app.curCity))
					{
						currentCityList.add(city2);
					}
				}
				items.add(city2);

				items.addAll(pro.getCityList());
				// The key subtracts the single-city provinces seen so far. Example: i = 5 with two
				// earlier single-city provinces gives 4 + 5 - 2 = 7, matching its index after four
				// insertions and two removals.
				cityListByGroup.put(4 + i - directCity.size(), items);

			} else {
				directCityCity.add(city2);
				directCity.add(pro);

			}

			// groups 0-3 are the fixed groups added below, provinces start at 4

		}

		OfflineMapProvince allpro = new OfflineMapProvince();
		allpro.setProvinceName("当前城市");
		provinceList.add(0, allpro);

		OfflineMapProvince outlineProvince = new OfflineMapProvince();
		outlineProvince.setProvinceName("概要图");
		provinceList.add(1, outlineProvince);

		OfflineMapProvince directProvince = new OfflineMapProvince();
		directProvince.setProvinceName("直辖市");
		provinceList.add(2, directProvince);

		OfflineMapProvince HKMO = new OfflineMapProvince();
		HKMO.setProvinceName("港澳");
		provinceList.add(3, HKMO);

		// Removing the single-city provinces keeps the list indices aligned with the keys computed
		// above.
		provinceList.removeAll(directCity);

		for (OfflineMapProvince province : directCity) {

			OfflineMapCity city = new OfflineMapCity();
			city.setCity(province.getProvinceName());
			city.setSize(province.getSize());
			city.setCompleteCode(province.getcompleteCode());
			city.setState(province.getState());
			city.setUrl(province.getUrl());

			// Single-city entries are routed by name into the Hong Kong/Macau group, the outline
			// group, or possibly the current-city group.
			if (city.getCity().contains("香港") || city.getCity().contains("澳门")) {
				hkmo.add(city);
			} else if (city.getCity().contains("全国概要图")) {
				outline.add(city);
			} else {

				// Only entries that are neither Hong Kong/Macau nor the outline map are checked
				// against curCity.
				if(app.curCity!=null && province.getProvinceName().contains(app.curCity))
				{
					currentCityList.add(city);
				}
			}

		}
		// Each removal shifts later items down, so these three calls drop the items originally at
		// indices 4, 5 and 6; with five or fewer items a call throws and the remaining calls are
		// skipped.
		try {
			directCityCity.remove(4);
			directCityCity.remove(4);
			directCityCity.remove(4);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		cityListByGroup.put(0, currentCityList);
		cityListByGroup.put(1, outline);
		cityListByGroup.put(2, directCityCity);
		cityListByGroup.put(3, hkmo);

		groupExpanded = new boolean[provinceList.size()];

		// Set up our adapter
		listView.setAdapter(adapter);
		listView.setOnGroupCollapseListener(new GroupCollapseListener(this));
		listView.setOnGroupExpandListener(new GroupExpandListener(this, listView));
		listView.setOnChildClickListener(new ChildClickListener(this));
	}
	
	/**
	 * Copies a province's name, size, completion code, state and URL into a new city entry.
	 */
	private static OfflineMapCity toCity(OfflineMapProvince pro)
	{
		OfflineMapCity city2 = new OfflineMapCity();
		city2.setCity(pro.getProvinceName());
		city2.setSize(pro.getSize());
		city2.setCompleteCode(pro.getcompleteCode());
		city2.setState(pro.getState());
		city2.setUrl(pro.getUrl());
		
		return city2;
	}

	@Override
	public final void loadStartTime() {
		this.startTime = ChannelUtil.now();
	}

	@Override
	public final void saveStartTime() {
		// Reports the page time from the startTime captured in loadStartTime.
		ChannelUtil.recordPageTime(this, 16, this.startTime);
	}

	@Override
	public final void releaseMap() {

		// Null checks cover the case where initViews never ran.
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (offlineMapManager != null) {
			offlineMapManager.stop();
		}
	}

	/**
	 * Groups 0 to 3 update only the selected child. In other groups, child 0 is the province
	 * entry, so selecting it updates every entry in that group.
	 */
	private void setDownloadState(int state) {
		if ((groupIndex == 0) || (groupIndex == 1) || (groupIndex == 2) || (groupIndex == 3)) {
			((OfflineMapCity) ((List) cityListByGroup.get(groupIndex)).get(childIndex)).setState(state);
		} else if (childIndex == 0)
			for (int i = 0; i < ((List) cityListByGroup.get(groupIndex)).size(); i++)
				((OfflineMapCity) ((List) cityListByGroup.get(groupIndex)).get(i)).setState(state);
		else
			((OfflineMapCity) ((List) cityListByGroup.get(groupIndex)).get(childIndex)).setState(state);
	}

	@Override
	public void onDownload(int status, int completeCode, String downName) {

		// Statuses 0 and 1 store completeCode as downloadProgress and set a state; status 4 only
		// sets a state; any other status just refreshes the list.
		switch (status) {
		case 0:
			downloadProgress = completeCode;
			setDownloadState(-2);
			break;
		case 1:
			downloadProgress = completeCode;
			setDownloadState(1);
			break;
		case 4:
			setDownloadState(4);
			break;
		default:
			break;

		}

		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
	}

}
