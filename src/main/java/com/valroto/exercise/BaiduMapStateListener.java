/*
 * Receives offline map state events and, for each one, asks the fragment's offline map for the
 * update info keyed by the state argument, without storing the result.
 */
package com.valroto.exercise;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class BaiduMapStateListener implements MKOfflineMapListener {
    final BaiduOfflineFragment parent;

    BaiduMapStateListener(BaiduOfflineFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        this.parent.offlineMap.getUpdateInfo(state);
    }
}
