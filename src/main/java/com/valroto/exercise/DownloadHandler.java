/*
 * Starts AMap offline downloads requested through message 0, whose payload is a StepRecord naming
 * the city or province. A rank of 2 means city and any other rank means province. canDownload lets
 * one download start at a time: a refused request only shows a toast. A started download of a new
 * name appends a row and clears the flag until DownloadListener sets it again.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.valroto.exercise.pedometer.StepRecord;

class DownloadHandler extends Handler{

	final  OfflineMapListFragment fragment;

	DownloadHandler(OfflineMapListFragment offlineMapListFragment) {
		fragment = offlineMapListFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			 StepRecord city = (StepRecord) msg.obj;
			String cityCode = city.getUserName();

			int cityRank = city.getRank();
			boolean hasContained = false;
			for (int i = 0; i < fragment.itemList.size(); i++) {
				if (fragment.itemList.get(i).getUserName()
						.equals(cityCode)) {
					hasContained = true;
				}
			}
			if (fragment.canDownload == false) {
				Toast.makeText(fragment.getActivity(),
						R.string.candownload, Toast.LENGTH_SHORT).show();
			} else {
				boolean downloadStarted = true;
				if (cityRank == 2) {
					try {
						fragment.offlineMapManager.downloadByCityName(cityCode);

					} catch (AMapException e) {
						e.printStackTrace();
						Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
						fragment.canDownload = true;
						downloadStarted = false;
					}

				} else {
					try {
						fragment.offlineMapManager.downloadByProvinceName(cityCode);

					} catch (AMapException e) {
						e.printStackTrace();
						Log.e("离线地图下载", "离线地图下载抛出异常" + e.getErrorMessage());
						fragment.canDownload = true;
						downloadStarted = false;
					}

				}
				// New rows copy the request's rank into stepCount, matching the 1 and 2
				// province/city values that loadOfflineList writes and DownloadListener reads.
				if (hasContained == false) {
					StepRecord record = new StepRecord();
					record.setUserName(cityCode);
					record.setRank(fragment.lastCompleteCode);
					record.setStepCount(cityRank);
					record.setAvatarUrl("");

					fragment.itemList.add(record);
					// A failed start leaves canDownload true here. For a name already in the list,
					// no row is added and the flag is left as it was unless the call threw.
					fragment.canDownload = !downloadStarted;
				}
				fragment.refreshList();

			}

		}
			break;

		default:
			break;
		}
	}

}
