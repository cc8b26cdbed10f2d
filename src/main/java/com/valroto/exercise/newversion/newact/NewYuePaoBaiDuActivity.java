/*
 * Shows the loading dialog, opens the session, starts locating and loads the first page on
 * background threads, but only when the network is open. The filter button cycles the sex filter
 * and reloads from page 0. The toggle swaps the map and the list; showing the map rebuilds the
 * markers on the UI thread. markers and markerUsers are parallel lists filled only by
 * addUserMarkers, and onDestroy stops location before destroying the map.
 */
package com.valroto.exercise.newversion.newact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.UserDetail;
import app.model.UserNearby;

import cn.solvodor.indroidsync.SportsApp;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.NearbyUserAdapter;
import com.valroto.exercise.R;
import com.valroto.exercise.StateActivity;
import com.valroto.exercise.newversion.act.BaiduLocationReceiver;
import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runners nearby (约跑) on the Baidu map: uploads the user's location once, then lists the nearby
 * users page by page and marks them on the map; search by name, filter by sex, and a marker opens
 * the user's home page.
 */
public class NewYuePaoBaiDuActivity extends Activity implements View.OnClickListener {
	final String TAG = "NewYuePaoBaiDuActivity";
	Context context;
	SportsApp sportsApp;
	UserDetail currentUser;
	final Handler handler = new BaiduHandler(this);
	/** 1: the session ended, 2: the server failed. */
	final Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 shows network_exception and any other code shows load_list_error_tip.
			Toast.makeText(context, msg.what == 1 ? R.string.network_exception : R.string.load_list_error_tip,
					Toast.LENGTH_SHORT).show();
		}
	};
	final ArrayList userList = new ArrayList();
	NearbyUserAdapter adapter;
	PullToRefreshListView refreshView;
	ListView listView;
	EditText inputEdit;
	TextView statusText;
	View contentView;
	View noNetworkView;
	MapView mapView;
	BaiduMap baiduMap;
	Dialog loadingDialog;
	LocationClient locationClient;
	int pageIndex = 0;
	/** 1 while the search box holds text. */
	int searchMode = 0;
	String searchText = "";
	int lastLength = 0;
	/** 0 all, 1 men, 2 women. */
	int filterType = 0;
	boolean locationUploaded;
	boolean dataLoaded;
	boolean needRefreshList;
	int noNetworkCount = 0;
	/** The user markers and their users, index by index. */
	final List markers = new ArrayList();
	final List markerUsers = new ArrayList();
	boolean markersDirty;
	int markerInitCount = 0;
	int myMarkerCount = 0;
	int locateFailCount = 0;
	MarkerOptions myLocationOptions;
	View markerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuepao_baidu);
		context = this;
		sportsApp = (SportsApp) getApplication();
		currentUser = sportsApp.getSportUser();
		contentView = findViewById(R.id.yuepao_content);
		noNetworkView = findViewById(R.id.yuepao_no_network);
		statusText = (TextView) findViewById(R.id.yuepao_status);
		inputEdit = (EditText) findViewById(R.id.yuepao_search);
		inputEdit.addTextChangedListener(new YuePaoTextWatcher(this));
		refreshView = (PullToRefreshListView) findViewById(R.id.yuepao_list);
		listView = refreshView.getRefreshableView();
		listView.setOnItemClickListener(new YuePaoItemClickListener(this));
		refreshView.setOnRefreshListener(new YuePaoPageLoadListener(this));
		mapView = (MapView) findViewById(R.id.yuepao_map);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapLoadedCallback(new NewYuePaoBaiDuMapLoadedLogger(this));
		baiduMap.setOnMarkerClickListener(new BaiduMarkerListener(this));
		findViewById(R.id.yuepao_back).setOnClickListener(this);
		findViewById(R.id.yuepao_filter).setOnClickListener(this);
		findViewById(R.id.yuepao_toggle).setOnClickListener(this);
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);

		// The listener is called once directly with the current state, so the views match the
		// network before any load starts.
		new NewYuePaoBaiDuNetworkListener(this).onNetworkStateChanged(sportsApp.isOpenNetwork());
		// Without a network no dialog is shown and nothing is loaded or located.
		if (sportsApp.isOpenNetwork()) {
			loadingDialog.show();
			new BaiduSessionThread(this).start();
			startLocation();
			new BaiduLoadThread(this).start();
		}
	}

	/** Fixes go to the map (BaiduLocationListener) and to LocationSettings for the upload. */
	void startLocation() {
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		// bd09ll gives fixes in the coordinates the Baidu map expects for its LatLng points.
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		// Each fix reaches both listeners: one for the map, one for the upload.
		locationClient.registerLocationListener(new BaiduLocationReceiver());
		StateActivity.startLocating();
		locationClient.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.yuepao_back) {
			finish();
		} else if (id == R.id.yuepao_filter) {
			// Cycles 0, 1, 2 and back to 0 (2 + 1 = 3, and 3 % 3 = 0); the label comes from
			// yuepao_filters at the same index, so that array needs at least three entries.
			filterType = (filterType + 1) % 3;
			((TextView) v).setText(getResources().getStringArray(R.array.yuepao_filters)[filterType]);
			// A new filter starts again from the first page.
			pageIndex = 0;
			loadingDialog.show();
			new BaiduLoadThread(this).start();
		} else if (id == R.id.yuepao_toggle) {
			// The map is being shown exactly when it is hidden now.
			boolean showMap = mapView.getVisibility() != View.VISIBLE;
			mapView.setVisibility(showMap ? View.VISIBLE : View.GONE);
			refreshView.setVisibility(showMap ? View.GONE : View.VISIBLE);
			if (showMap) {
				// The markers count as stale only once they have been set up at least once.
				markersDirty = markerInitCount > 0;
				loadingDialog.show();
				// the markers and their users are the map's, so they change on the UI thread
				runOnUiThread(new BaiduRefreshThread(this));
			}
		}
	}

	void moveToLocation(LatLng point) {
		// Zoom level 16, animated over 1000 ms.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16.0F), 1000);
	}

	/** Puts a marker with name and distance on the map for each listed user with a position. */
	void addUserMarkers() {
		for (int i = 0; i < userList.size(); i++) {
			UserNearby user = (UserNearby) userList.get(i);
			// A zero latitude or longitude counts as no position; such a user gets neither a
			// marker nor an entry in markerUsers, so the two lists stay aligned by index.
			if (user.getLat() == 0.0 || user.getLng() == 0.0) {
				continue;
			}
			// A fresh view for each user is rendered into that user's icon; the field keeps only
			// the last one.
			markerView = getLayoutInflater().inflate(R.layout.yuepao_marker, null);
			markerView.setTag(user);
			((TextView) markerView.findViewById(R.id.yuepao_marker_name)).setText(user.getName());
			((TextView) markerView.findViewById(R.id.yuepao_marker_distance)).setText(user.getDistance() + "m");
			markerUsers.add(user);
			// addOverlay returns an Overlay, so the cast gives the Marker the click listener
			// receives.
			markers.add((Marker) baiduMap.addOverlay(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromView(markerView))
					.position(new LatLng(user.getLat(), user.getLng()))));
		}
	}

	/**
	 * On losing the network, the loading dialog is dismissed if it is showing.
	 */
	void onFirstNetworkLost() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Ends the pull-to-refresh state, so the list no longer waits for a page.
	 */
	void onNetworkLost() {
		if (refreshView != null) {
			refreshView.onRefreshComplete();
		}
	}

	@Override
	protected void onDestroy() {
		// locationClient is only created when the network was open, hence the null check.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (mapView != null) {
			// The map view's resources are released together with the activity.
			mapView.onDestroy();
		}
		super.onDestroy();
	}
}
