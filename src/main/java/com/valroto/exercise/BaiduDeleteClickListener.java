/*
 * Handles a row's delete button in the Baidu offline map list. It removes that element's city from
 * the fragment's offline map, then refreshes the list so the row disappears.
 */
package com.valroto.exercise;

import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

class BaiduDeleteClickListener implements View.OnClickListener {
    private final MKOLUpdateElement element;
	final BaiduOfflineMapAdapter adapter;

    BaiduDeleteClickListener(BaiduOfflineMapAdapter baiduOfflineMapAdapter, MKOLUpdateElement element) {
    	adapter = baiduOfflineMapAdapter;
        this.element = element;
    }

    @Override
    public void onClick(View view) {
    	adapter.fragment.offlineMap.remove(element.cityID);
    	adapter.fragment.refreshList();
    }
}
