package com.valroto.exercise;

import android.util.Log;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapManager.OfflineMapDownloadListener;

/**
 * Tracks AMap download progress in the fragment's itemList, matching rows to events by name.
 * Status 0 and 1 copy the completion code into the row's rank and set a status text that is shown
 * before the percentage. Status 4 allows downloads again, records the final code and then starts
 * the first row whose rank is still 0.
 */
class DownloadListener implements OfflineMapDownloadListener {
	final  OfflineMapListFragment fragment;
	
	
	DownloadListener(OfflineMapListFragment offlineMapListFragment) {
		 fragment=offlineMapListFragment;
	}

	@Override
	public void onDownload(int status, int completeCode, String downName) {
		switch (status) {
		case 0:
			Log.i("","来了来了completeCode"+completeCode);
			for (int i = 0; i < fragment.itemList.size(); i++) {
				Log.i("","completeCode gaga"+fragment.itemList.get(i).getUserName()+downName);
				// Status 0 skips a code of 100, so this branch never writes 100 into a row.
				if (fragment.itemList.get(i).getUserName()
						.equals(downName)&&completeCode != 100) {
					fragment.itemList.get(i).setAvatarUrl("下载");
					fragment.itemList.get(i).setRank(completeCode);
					fragment.refreshList();
				}
			}
			break;

		case 1:
			for (int i = 0; i < fragment.itemList.size(); i++) {
				Log.i("","completeCode gaga"+fragment.itemList.get(i).getUserName()+downName);
				if (fragment.itemList.get(i).getUserName()
						.equals(downName)) {
					fragment.itemList.get(i).setAvatarUrl("解压");
					fragment.itemList.get(i).setRank(completeCode);
					fragment.refreshList();
				}
			}
			break;
		case 4:
			fragment.canDownload = true;
			// Update the finished entry, then start the next one that has not begun yet
			for(int i=0;i<fragment.itemList.size();i++){
				if (fragment.itemList.get(i).getUserName()
						.equals(downName)) {
					fragment.itemList.get(i).setRank(completeCode);
					fragment.itemList.get(i).setAvatarUrl("");
					fragment.refreshList();
				}
			}
			for(int i=0;i<fragment.itemList.size();i++){
				Log.i("","mList.get(i).getCompleteCode()"+fragment.itemList.get(i).getRank()+fragment.itemList.get(i).getStepCount());
				// A row with rank 0 has not started yet. stepCount 1 means province and 2 means
				// city, matching how loadOfflineList and DownloadHandler fill it.
				if(fragment.itemList.get(i).getRank()==0&&fragment.itemList.get(i).getStepCount() == 1){
					try {
						fragment.offlineMapManager.downloadByProvinceName(fragment.itemList.get(i).getUserName());
						// Breaking after the first successful start keeps to one new download. If
						// the call throws, the loop goes on to the next candidate.
						break;
					} catch (AMapException e) {
						e.printStackTrace();
					}
				}else if(fragment.itemList.get(i).getRank()==0&&fragment.itemList.get(i).getStepCount() == 2){
					try {
						fragment.offlineMapManager.downloadByCityName(fragment.itemList.get(i).getUserName());
						break;
					} catch (AMapException e) {
						e.printStackTrace();
					}
				}
			
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Update checks and removal results are ignored.
	 */
	@Override
	public void onCheckUpdate(boolean hasNew, String name) {
	}

	

	@Override
	public void onRemove(boolean success, String name, String describe) {
		
	}
}
