/*
 * Offline-map screen backed by Baidu's MKOfflineMap. initLayout attaches the city-list fragment,
 * registers a state listener on the map and fills the download list from refreshList.
 * onDownloadStart switches the title tab and the views to the downloads. releaseMap destroys the
 * map object.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.valroto.exercise.view.SwitchView;

import java.util.ArrayList;

/**
 * Baidu offline maps on one screen: the title switch shows the city list (expandedView, a
 * BaiduOfflineFragment) or the downloaded cities with their progress (collapsedView), where each
 * row deletes its city. Starting a download shows the downloads.
 */
public class MofflineMap extends AbstractBaseActivity implements GaodeDownloadCallback {
	MKOfflineMap offlineMap;
	ArrayList updateList = new ArrayList();
	View collapsedView;
	View expandedView;
	SwitchView switchView;
	MofflineViewStateListener viewStateListener;
	private MofflineAdapter adapter;

	@Override
	public void initIntent(Intent intent) {
		title = getResources().getString(R.string.download_offlinemap_text);
	}

	@Override
	public void initLayout() {
		setContentLayout(R.layout.moffline_map);
		expandedView = findViewById(R.id.moff_cities);
		collapsedView = findViewById(R.id.moff_downloads);
		viewStateListener = new MofflineViewStateListener(this);
		switchView = (SwitchView) findViewById(R.id.switch_moff);
		switchView.setToggleCallback(viewStateListener);
		// An existing fragment is looked up first so a recreated activity does not add a second
		// one. The callback is set on whichever instance ends up in use.
		BaiduOfflineFragment cities = (BaiduOfflineFragment) getSupportFragmentManager().findFragmentById(R.id.moff_cities);
		if (cities == null) {
			cities = new BaiduOfflineFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.moff_cities, cities).commit();
		}
		cities.downloadCallback = this;
		offlineMap = new MKOfflineMap();
		offlineMap.init(new MofflineMapStateListener(this));
		adapter = new MofflineAdapter(this);
		((ListView) collapsedView).setAdapter(adapter);
		refreshList();
	}

	public void refreshList() {
		updateList = offlineMap.getAllUpdateInfo();
		// getAllUpdateInfo can return null, for example before any download; an empty list keeps
		// the adapter showing no rows instead of failing.
		if (updateList == null) {
			updateList = new ArrayList();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDownloadStart() {
		// The tab is selected on the switch, and the view listener is then called directly, so the
		// shown view follows the tab.
		switchView.selectTab(2);
		viewStateListener.onToggle(false);
		refreshList();
	}

	@Override
	public void releaseMap() {
		offlineMap.destroy();
	}
}
