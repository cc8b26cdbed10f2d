package com.valroto.exercise;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;

import java.util.List;

/**
 * Starts the download of the tapped entry and notes its group and child, whose state onDownload
 * then sets. The entries of groups 0-3 and child 0 of a province group (4 and up) stand for
 * provinces; the other children are cities.
 */
class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final OfflineMapGaodeActivity activity;

	ChildClickListener(OfflineMapGaodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
		activity.groupIndex = groupPosition;
		activity.childIndex = childPosition;
		String name = ((OfflineMapCity) ((List) activity.cityListByGroup.get(groupPosition)).get(childPosition)).getCity();
		try {
			if (groupPosition < 4 || childPosition == 0) {
				activity.offlineMapManager.downloadByProvinceName(name);
			} else {
				activity.offlineMapManager.downloadByCityName(name);
			}
		} catch (AMapException e) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
