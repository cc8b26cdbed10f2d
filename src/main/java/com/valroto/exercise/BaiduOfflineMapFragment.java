/*
 * Lists the Baidu offline map packages with their download progress. onActivityCreated calls
 * loadOfflineMaps, which sets up the offline map with a listener and attaches the adapter. After
 * that, the listener and the delete buttons call refreshList, which re-reads updateList from the
 * offline map and notifies the adapter. On destroy, packages that are not fully downloaded are
 * removed before the offline map is destroyed.
 */
package com.valroto.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;

public class BaiduOfflineMapFragment extends Fragment {
	/**
	 * Replaced by a new instance in loadOfflineMaps. The adapter, the listener and the delete
	 * buttons all reach it through this field.
	 */
	MKOfflineMap offlineMap=new MKOfflineMap();
	ArrayList updateList=null;
	private BaiduOfflineMapAdapter adapter=null;
	private SportsApp sportsApp;
public void loadOfflineMaps(){
	offlineMap = new MKOfflineMap();
	
	offlineMap.init(new BaiduOfflineMapListener(BaiduOfflineMapFragment.this));
	
	updateList = offlineMap.getAllUpdateInfo();
	
	// An empty list is used in place of null so the adapter's getCount can call size().
	if (updateList == null) {
		updateList = new ArrayList();
	}
	ListView list = (ListView) getActivity().findViewById(
			R.id.lv_activity);
	adapter = new BaiduOfflineMapAdapter(this);
	list.setAdapter(adapter);
	
}
public void refreshList() {
	updateList = offlineMap.getAllUpdateInfo();
	if (updateList == null) {
		updateList = new ArrayList();
	}
	if (adapter != null) {
		adapter.notifyDataSetChanged();
	}

}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		loadOfflineMaps();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sportsApp = (SportsApp) getActivity().getApplication();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.boffline_fragment, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		updateList = offlineMap.getAllUpdateInfo();
		
		if (updateList != null) {
			for(int i=0;i<updateList.size();i++){
				MKOLUpdateElement update = (MKOLUpdateElement) updateList.get(i);
				// Only packages below 100 percent are removed; finished ones are kept.
				if(update.ratio != 100){
					offlineMap.remove(update.cityID);
					
				}
			}
		}
		if (offlineMap != null) {
			offlineMap.destroy();
		}

	}
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd("MofflineListView");
		YDAgent.appAgent().onPageEnd("MofflineListView");
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart("MofflineListView");
		YDAgent.appAgent().onPageStart("MofflineListView");
	}
}
