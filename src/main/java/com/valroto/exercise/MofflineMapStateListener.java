/*
 * Refreshes the MofflineMap list on each Baidu offline map event that has update info, looked up
 * by the event's state value. It also shows a short success toast whenever that element's ratio is
 * 100.
 */
package com.valroto.exercise;

import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

class MofflineMapStateListener implements MKOfflineMapListener {
    

   
	final MofflineMap mofflineMapFragment;
     
     MofflineMapStateListener(MofflineMap mofflineMap) {
		this.mofflineMapFragment = mofflineMap;
	}

	@Override
    public void onGetOfflineMapState(int type, int state) {
            MKOLUpdateElement update = mofflineMapFragment.offlineMap.getUpdateInfo(state);

            if(update != null){
               
                mofflineMapFragment.refreshList();

            	if(update.ratio == 100){
            		Toast.makeText( mofflineMapFragment.getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
            	}
                
		}
    }
};
