package com.valroto.exercise;

import android.widget.ExpandableListView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;

import java.util.ArrayList;
import java.util.List;

/**
 * The Baidu offline city list: one group per province or municipality, its cities as children,
 * each shown as "name-size", in the AMap list's page. A tap on a city starts its download
 * (BaiduCityClickListener).
 */
public class BaiduOfflineFragment extends GaodeOfflineFragment {
	MKOfflineMap offlineMap;
	ExpandableListView cityListView;
	List childCities = new ArrayList();

	@Override
	void showCities(ExpandableListView listView) {
		offlineMap = new MKOfflineMap();
		offlineMap.init(new BaiduMapStateListener(this));
		List groups = new ArrayList();
		for (MKOLSearchRecord province : offlineMap.getOfflineCityList()) {
			groups.add(province.cityName + "-" + formatSize(province.size));
			List cities = new ArrayList();
			if (province.childCities == null) {
				cities.add(province.cityName + "-" + formatSize(province.size));
			} else {
				for (MKOLSearchRecord city : province.childCities)
					cities.add(city.cityName + "-" + formatSize(city.size));
			}
			childCities.add(cities);
		}
		cityListView = listView;
		cityListView.setAdapter(new BaiduCityAdapter(this, getActivity(), childCities, groups));
		cityListView.setOnGroupExpandListener(new BaiduGroupExpandListener(this, groups));
		cityListView.setOnChildClickListener(new BaiduCityClickListener(this));
	}

	/** Bytes as megabytes with one decimal, e.g. 12582912 gives "12.0M". */
	static String formatSize(int size) {
		return String.format("%.1fM", size / 1048576.0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (offlineMap != null) {
			offlineMap.destroy();
		}
	}
}
