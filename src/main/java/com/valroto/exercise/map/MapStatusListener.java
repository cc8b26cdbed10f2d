/*
 * Map status listener that stops the activity's scheduled updates while the user moves the map and
 * restarts them when the move ends; intermediate status changes are ignored.
 */
package com.valroto.exercise.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final SportingMapActivity activity;

    MapStatusListener(SportingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        activity.cancelUpdate();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.scheduleUpdate();
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

}
