/*
 * Fetches the media list for the activity's task on a background thread, stores it in the
 * activity's static geoPointCache and rebuilds the map markers in unusedPoints to match, one
 * marker per item in list order. MarkerClickListener depends on that shared order, because a
 * marker's position in unusedPoints is used as the item's index into geoPointCache.
 */
package com.valroto.exercise.map;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.util.MapCoordinateConverter;

import model.MediaItem;

import java.util.ArrayList;
import java.util.List;

class LoadMediaListThread extends Thread {
	private final SportTaskDetailActivityGaode activity;

	LoadMediaListThread(final SportTaskDetailActivityGaode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// If this call throws, the catch below logs the error and geoPointCache keeps its
			// previous list.
			SportTaskDetailActivityGaode.geoPointCache = (ArrayList) ApiClient.getMediaListByTaskId(activity.sessionId,
						activity.taskId);
			
			// Equal, non-zero sizes are treated as markers already being current, so nothing is
			// redrawn.
			if (SportTaskDetailActivityGaode.geoPointCache.size() > 0
					&& activity.unusedPoints.size() > 0 && SportTaskDetailActivityGaode.geoPointCache.size() == activity.unusedPoints.size()) {
				return;
			}
			//去除老标记点
			if (activity.unusedPoints.size() > 0) {
				for (Marker p : (List<Marker>) activity.unusedPoints) {
					p.destroy();
				}
				activity.unusedPoints.clear();
			}
			// 添加新标记点
			if (SportTaskDetailActivityGaode.geoPointCache.size() > 0) {
				for (MediaItem item : (ArrayList<MediaItem>) SportTaskDetailActivityGaode.geoPointCache) {
				    Log.v("SWeiboBaseActivity", "abc dLat is "+activity.offsetLat+" dLng is "+activity.offsetLng);
					LatLng latlng = MapCoordinateConverter.toOffsetLatLng(
							item.getPoint(), activity.offsetLat, activity.offsetLng);
					activity.unusedPoints.add(activity.addMarkerWithIcon(latlng,item.getType()));
				}
			}
			Log.i("getMediaListByTaskid", "taskID ="+activity.taskId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
