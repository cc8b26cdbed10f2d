package com.valroto.exercise;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * Deletes one city's Baidu offline map through MofflineMap's offlineMap when its row button is
 * tapped, then asks MofflineMap to refresh its list.
 */
class MofflineDeleteClickListener implements View.OnClickListener {
    private final MKOLUpdateElement element;
	final MofflineAdapter adapter;

    MofflineDeleteClickListener(MofflineAdapter adapter, MKOLUpdateElement element) {
    	this.adapter = adapter;
        this.element = element;
    }

    @Override
    public void onClick(View view) {
    	Log.i("","lulu "+view);
    	adapter.mofflineMapFragment.offlineMap.remove(element.cityID);
    	adapter.mofflineMapFragment.refreshList();
    }
}
