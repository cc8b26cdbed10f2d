/*
 * Lists AMap offline downloads of provinces and cities with their progress. onCreate hands
 * downloadHandler to the app through setmofHandler. onActivityCreated creates the offline map
 * manager with a DownloadListener, then builds itemList and the adapter. DownloadHandler,
 * DownloadListener and DeleteClickListener2 change itemList and canDownload directly and then call
 * refreshList. onDestroy starts a thread that asks removeHandler to delete unfinished downloads,
 * then stops the manager.
 */
package com.valroto.exercise;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.baidu.mapapi.map.MapView;
import com.valroto.exercise.pedometer.StepRecord;
import com.valroto.exercise.util.StorageUtils;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapListFragment extends Fragment {
	
	/**
	 * Raw lists of OfflineMapProvince and OfflineMapCity items from the manager.
	 * DownloadingListThread overwrites them from its own thread.
	 */
	ArrayList downloadingProvinceList;

	ArrayList downloadingCityList;

	/**
	 * Holds one row per download. userName holds the name, rank the completion code, and avatarUrl
	 * a status text shown before the percentage. stepCount holds 1 or 2, as loadOfflineList sets
	 * for a province or a city.
	 */
	List<StepRecord> itemList;
	OfflineMapManager offlineMapManager = null;
	private OfflineMapAdapter adapter=null;
	private MapView mapView;
	/**
	 * Rank given to rows that DownloadHandler appends. DownloadListener later starts rows whose
	 * rank is 0.
	 */
	int lastCompleteCode;
	/**
	 * Allows one download at a time. It is cleared when DownloadHandler starts a download for a
	 * new row. It is set again by DownloadListener on status 4, by a failed start, or by deleting
	 * the last row.
	 */
	public boolean canDownload=true;
	private SportsApp sportsApp;
	 Handler downloadHandler = new DownloadHandler(this);
	    
		 Handler removeHandler = new RemoveHandler(this);

		public void loadOfflineList() {

			if (downloadingProvinceList == null) {
				downloadingProvinceList = new ArrayList();
			}
			downloadingProvinceList = offlineMapManager
					.getDownloadOfflineMapProvinceList();
			downloadingCityList = offlineMapManager
					.getDownloadOfflineMapCityList();
			if (downloadingCityList == null) {
				downloadingCityList = new ArrayList();
			}
			
			itemList = new ArrayList<StepRecord>();
			
			for (int i = 0; i < downloadingProvinceList.size(); i++) {
				StepRecord record = new StepRecord();
				record.setUserName(((OfflineMapProvince) downloadingProvinceList.get(i))
						.getProvinceName());
				 
				record.setRank(((OfflineMapProvince) downloadingProvinceList
						.get(i)).getcompleteCode());
				record.setFriends(((OfflineMapProvince) downloadingProvinceList
						.get(i)).getCityList());
				record.setAvatarUrl("");
				record.setStepCount(1);

				itemList
				.add(record);
			}
			for (int i = 0; i < downloadingCityList.size(); i++) {
				   StepRecord record = new StepRecord();
				    record
					.setUserName(((OfflineMapCity) downloadingCityList.get(i))
							.getCity());
					 
					record.setRank(((OfflineMapCity) downloadingCityList.get(i))
							.getcompleteCode());
					
					record.setAvatarUrl("");
					record.setStepCount(2);

					itemList
					.add(record);
			}

			ListView list = (ListView) getActivity().findViewById(
					R.id.lv_activity);
			adapter = new OfflineMapAdapter(this);
			list.setAdapter(adapter);

		}

	/**
	 * Only notifies the adapter, which reads itemList directly. Before loadOfflineList has run,
	 * the adapter is null and this does nothing.
	 */
	public void refreshList() {
		Log.i("","lalalalalala");
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mapView =new MapView(getActivity());
		
		// The manager must exist before loadOfflineList, which reads its download lists.
		offlineMapManager=new OfflineMapManager(getActivity(),new DownloadListener(OfflineMapListFragment.this));
		
		loadOfflineList();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sportsApp = (SportsApp) getActivity().getApplication();
		MapsInitializer.sdcardDir = StorageUtils.getSdcardDir(getActivity());
		sportsApp.setmofHandler(downloadHandler);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.offlinemap_fragment, null);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	   DownloadingListThread downloadlThread=new DownloadingListThread(this);
	   downloadlThread.start();
		if(mapView!=null){
		mapView.onDestroy();
		}
		if(offlineMapManager != null){
			offlineMapManager.stop();
		}
		// Clears the app's handler only if it is still this fragment's, so a handler set by
		// another instance is left in place.
		if (sportsApp.getmofHandler() == downloadHandler)
			sportsApp.setmofHandler(null);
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
	@Override
	public void onStart() {
		super.onStart();
		
		
	}
}
