package com.valroto.exercise.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.util.MapCoordinateConverter;

/**
 * Shows where a photo, voice note or video of a run was taken, as one marker on the AMap map
 * (extras "point", "mediaType", "mapType").
 */
public class MediaPointInMapGaode extends AbstractBaseActivity {
	private MapView mapView;
	AMap aMap;

	@Override
	public final void onParseIntent(Intent intent) {
		titleText = getResources().getString(R.string.string_title_exchangepage);
	}

	@Override
	public final void onInitView() {
		setContentLayout(R.layout.media_point_map_gaode);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.onCreate(null);
		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		Bundle extras = getIntent().getExtras();
		// a point recorded on the other map has its offsets taken off, as on the track
		boolean otherMap = extras.getInt("mapType") == 1;
		LatLng point = MapCoordinateConverter.toOffsetLatLng(extras.getString("point"), otherMap ? 0.006 : 0,
				otherMap ? 0.0065 : 0);
		int mediaType = extras.getInt("mediaType");
		int icon = mediaType == 3 ? 2130837643 : mediaType == 2 ? 2130837644 : 2130837642;
		aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(
				BitmapFactory.decodeResource(getResources(), icon))).position(point));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 18.0f));
	}

	@Override
	public final void onResumePage() {
		mapView.onResume();
	}

	@Override
	public final void onPausePage() {
		mapView.onPause();
	}

	@Override
	public final void onDestroyPage() {
		aMap.clear();
		mapView.onDestroy();
	}
}
