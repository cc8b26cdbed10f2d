package com.valroto.exercise.map;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class OfflineMapStateListener implements MKOfflineMapListener {

    final SportingMapActivity activity;

    OfflineMapStateListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Offline map state changes are received and ignored.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
    }
}
