/*
 * Runs on a worker thread started from the fragment's onDestroy. It overwrites the fragment's
 * downloadingCityList and downloadingProvinceList fields from the offline map manager. Instead of
 * removing anything itself, it posts message 1 with each unfinished name to removeHandler, and
 * RemoveHandler calls remove on that handler's looper thread.
 */
package com.valroto.exercise;

import android.os.Message;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

class DownloadingListThread extends Thread {

	final OfflineMapListFragment fragment;
	
	
	
	DownloadingListThread(OfflineMapListFragment offlineMapListFragment) {
		fragment=offlineMapListFragment;
	}

	// Asks for removal of every city and province whose download is unfinished
	@Override
	public void run() {
		super.run();
		
		fragment.downloadingCityList = fragment.offlineMapManager.getDownloadingCityList();

		if (fragment.downloadingCityList != null) {

			int size = fragment.downloadingCityList.size();
			OfflineMapCity mapCity = null;
			for (int i = 0; i < size; i++) {
				mapCity = (OfflineMapCity) fragment.downloadingCityList.get(i);
				// Entries at exactly 100 are kept; any other completion code is sent for removal.
				if (mapCity.getcompleteCode() != 100) {
					Message.obtain(fragment.removeHandler, 1, mapCity.getCity())
							.sendToTarget();
				}
			}
		}

		fragment.downloadingProvinceList = fragment.offlineMapManager.getDownloadingProvinceList();
		if (fragment.downloadingProvinceList != null) {
			int size = fragment.downloadingProvinceList.size();
			OfflineMapProvince mapProvince = null;
			for (int i = 0; i < size; i++) {
				mapProvince = (OfflineMapProvince) fragment.downloadingProvinceList
						.get(i);
				if (mapProvince.getcompleteCode() != 100) {

					Message.obtain(fragment.removeHandler, 1,
							mapProvince.getProvinceName()).sendToTarget();
				}
			}
		}

	}


}
