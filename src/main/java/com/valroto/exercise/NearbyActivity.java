/*
 * Shows nearby users as a searchable pull-to-refresh list and as avatar markers on a Baidu map,
 * inside a fragment hosted by MainFragmentActivity. initView builds the title buttons, loading
 * dialog, switch view, list header search box and listeners, then starts a load thread unless
 * initialized is set. The helper listener, callback and thread classes all receive this fragment.
 * initMap sets up the map once, startLocation starts a Baidu location client together with a
 * locate thread, and markOnMap turns nearbyUsers into map markers. releaseResources clears and
 * nulls the lists, map and map view and stops the location client.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import cn.solvodor.indroidsync.SportsApp;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.login.QueryCache;
import com.valroto.exercise.util.RoundedImage;
import com.valroto.exercise.view.PullToRefreshListView;
import com.valroto.exercise.view.SwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.model.UserNearby;
import app.model.UserDetail;
import com.valroto.exercise.util.ChannelUtil;

public class NearbyActivity extends BaseFragment implements View.OnClickListener{
    /**
     * Assigned only in initMap and null until then, which onPageResume and releaseResources check
     * before use.
     */
    private MapView mapView = null;
    BaiduMap baiduMap;
	LocationClient locationClient = null;
	NearbyLocationListener locationListener;
	private UiSettings uiSettings;
	private LayoutInflater inflater;
	/**
	 * map marker
	 */
	Marker marker = null;
	Context context;
	MarkerOptions markerOptions;
	int pageSize = 0;
	private long pageStartTime = 0;
	SportsApp sportsApp;
	/**
	 * While false, initView clears the stored search terms and starts a load thread.
	 */
	boolean initialized = false;
	boolean mapReady = false;

	
	@Override
	public final void initData() {
	    title = getResources().getString(R.string.near_by_title);
	}

	@Override
	public final void initView() {
		context = getActivity();
	
		setContentLayout(R.layout.custom_actionbar);
		// Fixed ids 111 and 112 send both title buttons to the same onClick case that toggles the
		// side menu.
		leftButton.setId(111);
		leftButton.setOnClickListener(this);		
		rightButton.setId(112);
		rightButton.setOnClickListener(this);
		
		((MainFragmentActivity) getActivity()).currentPage=this;
		((MainFragmentActivity) getActivity()).getResideMenu().addIgnoredView((RelativeLayout) rootView.findViewById(R.id.title_bar));
		
	
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		sportsApp = (SportsApp) getActivity().getApplication();
		// Cancels notification id 100 each time this view is built.
		sportsApp.mNotificationManager.cancel(100);
		user = sportsApp.getSportUser();
		
		// Looked up in the activity's view tree rather than rootView, and hidden at start.
		emptyLayout = (RelativeLayout)getActivity().findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);
		
		loadingDialog = new Dialog(getActivity(),R.style.TransparentBgDialog);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.loading_view, null);
		loadingText = (TextView)dialogView.findViewById(R.id.loading_text);
        loadingText.setText(R.string.text_loading_common);
        dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
        loadingDialog.setContentView(dialogView);
    	loadingDialog.setCanceledOnTouchOutside(false);
    	
    	Log.i(TAG,"nearby created");
    	
    	userAdapter = new NearbyUserAdapter(this);

		switchView = new SwitchView(getActivity());		
		addTitleView(switchView);
		switchView.setOnSwitchListener(new NearbySwitchListener(this));
		
		refreshList = (PullToRefreshListView)getActivity().findViewById(R.id.nearby_list);
        listView = refreshList.getRefreshableView();
        listView.setCacheColorHint(0);
		listView.setDivider(getActivity().getResources()
				.getDrawable(R.drawable.listview_item_style));
		
		// The search box is added as a list header, so positions ListView passes to item click
		// listeners count that header row.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.sports_type_dialog, null);
		searchInput = (EditText)view.findViewById(R.id.text);
		listView.addHeaderView(view);
		searchInput.addTextChangedListener(searchWatcher);
		listView.setOnItemClickListener(itemClickListener);
		refreshList.setOnRefreshListener(new NearbyRefreshListener(this));
		
		// Shown before the load thread starts and not dismissed in this method.
		loadingDialog.show();

		// QueryCache fields are static, so clearing keyword and condition here drops any search
		// left from an earlier visit before the first load.
		if(!initialized){
		    QueryCache.keyword = "";
	        QueryCache.condition = "";
		    new NearbyLoadThread(this).start();
		}
	}

    @Override
	public final void onPageResume() {		
	    // The start time stored here is passed to recordPageTime with page id 3 in onPagePause;
	    // onPageStart and onPageEnd use the same page name so the analytics pair matches.
	    pageStartTime = ChannelUtil.now();
	    MobclickAgent.onPageStart("NearbyActivity"); 
		// mapView stays null until initMap runs, so the map is resumed only once it exists.
		if (mapView != null) {	
		    mapView.onResume();
		}
	}

	@Override
	public final void onPagePause() {
	    // The popup is dismissed and dropped both here and in onStop, so a later resume starts
	    // with no popup.
	    if (popupWindow != null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            popupWindow = null;
        }
        StateActivity.onHostPause();
	    ChannelUtil.recordPageTime(getActivity(), 3, pageStartTime);
	    MobclickAgent.onPageEnd("NearbyActivity"); 
	}

	@Override
	public final void releaseResources() {
		if(nearbyUsers != null){
			nearbyUsers.clear();
			nearbyUsers = null;
		}
		nearbyAdapter = null;
		if(listView != null){
			listView.setAdapter(null);
			listView = null;
		}
		if(baiduMap!=null)
		{
		    // Map overlays are cleared before the map view is destroyed below.
		    baiduMap.clear();
		    baiduMap = null;
		}
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		if (locationClient != null) {
			// The location client is stopped but its reference is kept.
			locationClient.stop();
		}		
		
		if(markers != null){
		    markers.clear();
		    markers = null;
		}
		sportsApp = null;
	}
	
	ArrayList nearbyUsers = new ArrayList();
	List markedUsers = new ArrayList();

	NearbyUserAdapter userAdapter = null;
	PullToRefreshListView refreshList = null;
	private int pageNo = 0;
	boolean refreshing = false;
	
	String searchText;
	ListView listView = null;
	NearbyListAdapter nearbyAdapter = null;
	Dialog loadingDialog = null;
	TextView loadingText = null;
	boolean loadingMore = false;
    RelativeLayout emptyLayout = null;
    private final int GENDER_ALL = 0;
    private final int GENDER_MALE = 1;
    int genderIndex = 0;
    UserDetail user = null;

	public void onClick(View v) {
		switch (v.getId()) {
		// Both title button ids send message 119 to the app's main handler when one is set, then
		// open or close the side menu depending on whether it is open now.
		case 111:
		case 112:
			Handler handler = sportsApp.getMainHandler();
			if(handler != null){
				handler.sendMessage(handler.obtainMessage(119));
			}
			ResideMenu slidingMenu = ((MainFragmentActivity) getActivity()).getResideMenu();
			if (slidingMenu.isOpened())
		         slidingMenu.close();
		    else
		         slidingMenu.open();
			break;

		default:
			break;
		}
	}
	
	View nearbyItemView;
	EditText searchInput;
	int selectedPosition;
	int itemCount;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onStart() {
		super.onStart();	
		
	}
	@Override
	public void onStop() {		
		super.onStop();
		if (popupWindow != null) {
		    if (popupWindow.isShowing())
		        popupWindow.dismiss();
		    popupWindow = null;
		}
	}
	
	/**
	 * Labels for the three gender filter choices, all, male and female; indices 0 and 1 match
	 * GENDER_ALL and GENDER_MALE.
	 */
	private String[] genderLabels = new String[]{
	    "全部","男","女"  
	};
	private SwitchView switchView;
	int sortIndex = 0;
	int filterIndex = 0;
    
    public void initMap(){
    	// The loading dialog is shown on every call, but the map setup below runs only while
    	// baiduMap is null.
    	loadingDialog.show();
        mapView = (MapView) getActivity().findViewById(R.id.nearby_bmapview);
        if (baiduMap == null) {
        	baiduMap = mapView.getMap();
        	// Hides the first ZoomControls child of the map view; zoom gestures, enabled below,
        	// remain the way to zoom.
        	for (int i = 0, count = mapView.getChildCount(); i < count; i++) {
    			View child = mapView.getChildAt(i);

    			if (child instanceof ZoomControls) {
    				child.setVisibility(View.GONE);
    				break;
    			}
        	}
        	
        	// setOnMapLoadedCallback holds one callback, so an anonymous wrapper calls the loaded
        	// callback first and then the ready callback.
        	final BaiduMap.OnMapLoadedCallback loadedCallback = new NearbyMapLoadedCallback(this);
        	uiSettings = baiduMap.getUiSettings();
        	uiSettings.setZoomGesturesEnabled(true);
        	uiSettings.setCompassEnabled(false);
        	baiduMap.setMyLocationEnabled(true);
        	final BaiduMap.OnMapLoadedCallback readyCallback = new NearbyMapReadyCallback(this);
        	baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
        		@Override
        		public void onMapLoaded() {
        			loadedCallback.onMapLoaded();
        			readyCallback.onMapLoaded();
        		}
        	});
        	
        	baiduMap.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
        }
    }

    /**
     * Moves to the point at zoom level 16 over 1000 ms; needs baiduMap from initMap.
     */
    void animateTo(LatLng point) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16.0F), 1000);
    }

    void startLocation() {
        loadingDialog.show();
        locationListener = new NearbyLocationListener(this);
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        // High accuracy mode with the bd09ll coordinate type gives Baidu latitude and longitude
        // for the map; the listener is registered before start so the first fix reaches it, and a
        // locate thread is started alongside.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        locationClient.registerLocationListener(locationListener);
        locationClient.setLocOption(option);
        locationClient.start();
        new NearbyLocateThread(this).start();
    }

    /**
     * 为每个有坐标的附近用户生成头像标记并加到地图上
     */
    void markOnMap() {
        new MarkerOptions();
        MarkerOptions options = new MarkerOptions();
        // A user is marked only when both latitude and longitude are non-zero; one exact 0 on
        // either axis skips that user.
        for (int i = 0; i < nearbyUsers.size(); i++) {
            UserNearby nearbyUser = (UserNearby) nearbyUsers.get(i);
            if (nearbyUser.getLng() != 0.0 && nearbyUser.getLat() != 0.0) {
                // A new ImageLoader with load type 1 is made for each marked user.
                ImageLoader avatarLoader = new ImageLoader(getActivity());
                avatarLoader.setLoadType(1);
                LatLng point = new LatLng(nearbyUser.getLat(), nearbyUser.getLng());
                // Each user gets its own inflated marker view, held in nearbyItemView until the
                // next user replaces it; the user is set as the view's tag and added to
                // markedUsers in the same order as markers.
                nearbyItemView = ((LinearLayout) getActivity().getLayoutInflater()
                        .inflate(R.layout.nearby_marker_view, null)).findViewById(R.id.marker_layout);
                nearbyItemView.setTag(nearbyUser);
                markedUsers.add((UserNearby) nearbyItemView.getTag());
                ((TextView) nearbyItemView.findViewById(R.id.marker_name)).setText(nearbyUser.getName());
                TextView distanceText = (TextView) nearbyItemView.findViewById(R.id.marker_distance);
                int distance = nearbyUser.getDistance();
                String distanceLabel;
                // Above 1000 the distance is shown in km with one decimal, e.g. 2345 gives 2.3
                // plus the km unit; 1000 or less stays in metres, e.g. 850, so exactly 1000 shows
                // as 1000 metres.
                if (distance > 1000) {
                    distanceLabel = context.getString(R.string.nearby_distance)
                            + String.format("%.1f", Float.valueOf(distance / 1000.0F))
                            + context.getString(R.string.unit_km);
                } else {
                    distanceLabel = context.getString(R.string.nearby_distance) + distance
                            + context.getString(R.string.unit_m);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(distanceLabel);
                int color = getActivity().getResources().getColor(R.color.nearby_distance);
                // Colours from index 2 up to but not including the last character, so the label
                // must be at least 3 characters long or setSpan throws.
                builder.setSpan(new ForegroundColorSpan(color), 2, distanceLabel.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                distanceText.setText(builder);
                RoundedImage avatar = (RoundedImage) nearbyItemView.findViewById(R.id.marker_avatar);
                // Cleared first so a user without an image shows no bitmap.
                avatar.setImageDrawable(null);
                // The background is set by sex only when an image path exists, and other sex
                // values keep the layout's background; the bitmap is loaded unless the path equals
                // one fixed string.
                if (nearbyUser.getImg() != null && !"".equals(nearbyUser.getImg())) {
                    if ("man".equals(nearbyUser.getSex())) {
                        avatar.setBackgroundResource(R.drawable.avatar_bg_man);
                    } else if ("woman".equals(nearbyUser.getSex())) {
                        avatar.setBackgroundResource(R.drawable.avatar_bg_woman);
                    }
                    if (!"http://sportsapp.example".equals(nearbyUser.getImg())) {
                        avatar.setImageBitmap(avatarLoader.loadBitmap(nearbyUser.getImg()));
                    }
                }
                // The view is rendered into a bitmap descriptor; the single options object is
                // reused, with icon and position replaced before each addOverlay.
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(nearbyItemView);
                marker = (Marker) baiduMap.addOverlay(options.icon(descriptor).position(point));
                markers.add(marker);
            }
        }
    }

    /**
     * Every marker added by markOnMap is kept here so releaseResources can clear the list.
     */
    List markers = new ArrayList();
    
    private TextWatcher searchWatcher = new NearbySearchWatcher(this);
    int cityIndex = 0;
    int distanceIndex = 0;
    private PopupWindow popupWindow = null;
    private AdapterView.OnItemClickListener itemClickListener = new NearbyItemClickListener(this);
    
}
