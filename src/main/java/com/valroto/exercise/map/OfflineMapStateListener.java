/*
 * Offline map listener whose state callback does nothing, so offline map type and state reports
 * are dropped.
 */
package com.valroto.exercise.map;

import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class OfflineMapStateListener implements MKOfflineMapListener {

    final android.app.Activity activity;

    OfflineMapStateListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
    }
}
