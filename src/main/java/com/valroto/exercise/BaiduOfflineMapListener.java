package com.valroto.exercise;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

/**
 * Refreshes the fragment's list on Baidu offline map state events. It passes the event's state
 * value as the id to getUpdateInfo and skips events for which no update info is found.
 */
class BaiduOfflineMapListener implements MKOfflineMapListener{
	final BaiduOfflineMapFragment fragment;

	BaiduOfflineMapListener(BaiduOfflineMapFragment offlineMapFragment) {
		fragment = offlineMapFragment;
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		MKOLUpdateElement update = fragment.offlineMap.getUpdateInfo(state);
		if (update != null) {
			
			fragment.refreshList();
		}
	}
	}
