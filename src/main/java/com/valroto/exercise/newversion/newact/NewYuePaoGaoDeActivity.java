package com.valroto.exercise.newversion.newact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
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

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valroto.exercise.NearbyListAdapter;
import com.valroto.exercise.R;
import com.valroto.exercise.StateActivity;
import com.valroto.exercise.newversion.act.BaiduLocationReceiver;
import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Runners nearby (约跑) on the AMap map: uploads the user's location once, then lists the nearby
 * users page by page; the map, shown instead of the list, marks them, and a marker opens the
 * user's home page. Search by name, filter by sex.
 */
public class NewYuePaoGaoDeActivity extends Activity implements View.OnClickListener {
	Context context;
	SportsApp sportsApp;
	UserDetail sportUser;
	final Handler handler = new NearbyListHandler(this);
	/** 1: the session ended, 2: the server failed. */
	final Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(context, msg.what == 1 ? R.string.network_exception : R.string.load_list_error_tip,
					Toast.LENGTH_SHORT).show();
		}
	};
	final ArrayList list = new ArrayList();
	NearbyListAdapter nearbyAdapter;
	boolean forceRefresh;
	PullToRefreshListView pullToLoadView;
	ListView listView;
	EditText searchEdit;
	TextView loadingText;
	View listLayout;
	View mapLayout;
	MapView mapView;
	AMap aMap;
	Dialog progressDialog;
	LocationClient locationClient;
	int pageIndex = 0;
	/** 1 while the search box holds text. */
	int searchMode = 0;
	String searchText = "";
	int lastSearchLength = 0;
	/** 0 all, 1 men, 2 women. */
	int filterType = 0;
	boolean locationUploaded;
	boolean dataLoaded;
	/** The user markers and their users, index by index; redrawn when the list was reloaded. */
	final List markers = new ArrayList();
	final List markerUsers = new ArrayList();
	boolean markersDirty;
	int markerInitCount = 0;
	int mapInitCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuepao_gaode);
		context = this;
		sportsApp = (SportsApp) getApplication();
		sportUser = sportsApp.getSportUser();
		loadingText = (TextView) findViewById(R.id.yuepao_status);
		searchEdit = (EditText) findViewById(R.id.yuepao_search);
		searchEdit.addTextChangedListener(new GaodeSearchWatcher(this));
		pullToLoadView = (PullToRefreshListView) findViewById(R.id.yuepao_list);
		listLayout = pullToLoadView;
		listView = pullToLoadView.getRefreshableView();
		listView.setOnItemClickListener(new GaodeItemClickListener(this));
		pullToLoadView.setOnRefreshListener(new GaodeListCallback(this));
		mapView = (MapView) findViewById(R.id.yuepao_map);
		mapView.onCreate(savedInstanceState);
		mapLayout = mapView;
		findViewById(R.id.yuepao_back).setOnClickListener(this);
		findViewById(R.id.yuepao_filter).setOnClickListener(this);
		findViewById(R.id.yuepao_toggle).setOnClickListener(this);
		progressDialog = new Dialog(this, R.style.loading_dialog);
		progressDialog.setContentView(R.layout.loading_dialog);

		if (sportsApp.isOpenNetwork()) {
			progressDialog.show();
			new GaodeSessionThread(this).start();
			startLocation();
			new GaodeLoadThread(this).start();
		} else {
			Toast.makeText(context, R.string.nonetwork, Toast.LENGTH_SHORT).show();
		}
	}

	/** The fixes reach LocationSettings, where GaodeLoadThread waits for one to upload. */
	void startLocation() {
		locationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02");
		locationClient.setLocOption(option);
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
			filterType = (filterType + 1) % 3;
			((TextView) v).setText(getResources().getStringArray(R.array.yuepao_filters)[filterType]);
			pageIndex = 0;
			markersDirty = true;
			progressDialog.show();
			new GaodeLoadThread(this).start();
		} else if (id == R.id.yuepao_toggle) {
			// true shows the list again
			new GaodeVisibilityCallback(this).onNetworkStateChanged(mapLayout.getVisibility() == View.VISIBLE);
		}
	}

	void initMapView() {
		aMap = mapView.getMap();
		aMap.setOnMapLoadedListener(new GaodeMapLoadedListener(this));
		aMap.setOnMarkerClickListener(new GaodeMarkerClickListener(this));
		aMap.setOnMapClickListener(new GaodeMapClickListener(this));
	}

	void refreshMap() {
		progressDialog.show();
		// the markers and their users are the map's, so they change on the UI thread
		runOnUiThread(new GaodeRefreshThread(this));
	}

	/** Puts a marker, a head by sex, on the map for each listed user with a position. */
	void addUserMarkers() {
		for (int i = 0; i < list.size(); i++) {
			UserNearby user = (UserNearby) list.get(i);
			if (user.getLat() == 0.0 || user.getLng() == 0.0) {
				continue;
			}
			markerUsers.add(user);
			markers.add(aMap.addMarker(new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
							"man".equals(user.getSex()) ? R.drawable.ic_lmage_head_male : R.drawable.ic_lmage_head_famale)))
					.position(new LatLng(user.getLat(), user.getLng()))));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
		}
		mapView.onDestroy();
		super.onDestroy();
	}
}
