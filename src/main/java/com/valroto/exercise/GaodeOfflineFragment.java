/*
 * Once the activity exists, creates an OfflineMapManager with a download listener and reads its
 * province list into two structures that the adapter and listeners share. provinces holds the
 * group objects in group order, and provinceCities holds each group's child list under its group
 * index. Groups 0-3 are synthetic provinces that carry only a name. Provinces with more than one
 * city follow; a province with a single city becomes one entry in a fixed group. expandedGroups
 * gets one flag per group, and the manager is stopped in onDestroy.
 */
package com.valroto.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The AMap offline city list. Groups 0-3 are the current city, the country overview, the
 * municipalities and Hong Kong/Macau; each further group is a province whose child 0 stands for
 * the whole province. A tap posts a download request to the download list (GaodeCityClickListener).
 */
public class GaodeOfflineFragment extends Fragment {
	/**
	 * The application object; loadCities reads its curCity.
	 */
	SportsApp hostActivity;
	OfflineMapManager offlineMapManager;
	List provinces = new ArrayList();
	HashMap provinceCities = new HashMap();
	boolean[] expandedGroups;
	GaodeDownloadCallback downloadCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = (SportsApp) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_offline_map_gaode, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExpandableListView listView = (ExpandableListView) getView().findViewById(R.id.listview);
		listView.setGroupIndicator(null);
		showCities(listView);
	}

	void showCities(ExpandableListView listView) {
		// The manager must exist before loadCities runs, because that method reads the manager's
		// province list.
		offlineMapManager = new OfflineMapManager(getActivity(), new GaodeDownloadListener(this));
		loadCities();
		listView.setAdapter(new GaodeCityAdapter(this));
		listView.setOnGroupExpandListener(new GaodeGroupExpandListener(this, listView));
		listView.setOnChildClickListener(new GaodeCityClickListener(this));
	}

	private void loadCities() {
		List current = new ArrayList();
		List outline = new ArrayList();
		List direct = new ArrayList();
		List hkmo = new ArrayList();
		// These are the names of groups 0-3, in that order.
		String[] fixed = { "当前城市", "概要图", "直辖市", "港澳" };
		for (int i = 0; i < fixed.length; i++) {
			OfflineMapProvince group = new OfflineMapProvince();
			group.setProvinceName(fixed[i]);
			provinces.add(group);
		}
		for (OfflineMapProvince province : offlineMapManager.getOfflineMapProvinceList()) {
			OfflineMapCity whole = new OfflineMapCity();
			whole.setCity(province.getProvinceName());
			whole.setSize(province.getSize());
			String name = province.getProvinceName();
			// A single-city province becomes one entry, filed by its name: Hong Kong or Macau,
			// then the national overview, then municipalities. Only municipalities can match the
			// current city by province name.
			if (province.getCityList().size() == 1) {
				if (name.contains("香港") || name.contains("澳门")) {
					hkmo.add(whole);
				} else if (name.contains("全国概要图")) {
					outline.add(whole);
				} else {
					direct.add(whole);
					// When curCity is null, group 0 stays empty.
					if (hostActivity.curCity != null && name.contains(hostActivity.curCity))
						current.add(whole);
				}
				continue;
			}
			List items = new ArrayList();
			items.add(whole);
			// The whole-province entry is child 0 and the cities follow it. A matching city adds
			// the whole-province entry to group 0, once for each matching city.
			for (OfflineMapCity city : province.getCityList()) {
				items.add(city);
				if (hostActivity.curCity != null && city.getCity().contains(hostActivity.curCity))
					current.add(whole);
			}
			// The key is the group's index taken before it is added, so the key and the position
			// in provinces agree; for example, the first multi-city province becomes group 4.
			provinceCities.put(provinces.size(), items);
			provinces.add(province);
		}
		// The lists of the fixed groups are stored only after every province has been scanned.
		provinceCities.put(0, current);
		provinceCities.put(1, outline);
		provinceCities.put(2, direct);
		provinceCities.put(3, hkmo);
		// Sized after all groups exist, giving one flag per group.
		expandedGroups = new boolean[provinces.size()];
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (offlineMapManager != null) {
			offlineMapManager.stop();
		}
	}
}
