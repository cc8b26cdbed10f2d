package com.valroto.exercise.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A past track on the Baidu map: the same record, upload, delete and share as the AMap screen, whose
 * helpers it uses; only the map is Baidu's.
 */
public class SportTaskDetailActivity extends SportTaskDetailActivityGaode {
    private MapView mapView;
    BaiduMap baiduMap;
    /** The media points in the order of the run's media, as unusedPoints holds the AMap ones. */
    final List<com.baidu.mapapi.map.Marker> mediaMarkers = new ArrayList<com.baidu.mapapi.map.Marker>();

    /** The layout's map view gives its place to the Baidu map view. */
    @Override
    boolean initOtherMap(Bundle savedInstanceState) {
        View gaodeView = findViewById(2131427969);
        ViewGroup parent = (ViewGroup) gaodeView.getParent();
        mapView = new MapView(this);
        parent.addView(mapView, parent.indexOfChild(gaodeView), gaodeView.getLayoutParams());
        parent.removeView(gaodeView);
        mapView.setId(2131427969);
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);
        // a media point opens the run's media at its page, as the AMap screen's MarkerClickListener does
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                int index = mediaMarkers.indexOf(marker);
                if (index < 0) {
                    return false;
                }
                startActivity(new Intent(SportTaskDetailActivity.this, SportMediaFileDetailActivity.class)
                        .putExtra("index", index));
                return true;
            }
        });
        return true;
    }

    @Override
    boolean hasMap() {
        return baiduMap != null;
    }

    @Override
    int mapHeight() {
        return mapView.getHeight();
    }

    private static com.baidu.mapapi.model.LatLng toBaidu(LatLng point) {
        return new com.baidu.mapapi.model.LatLng(point.latitude, point.longitude);
    }

    @Override
    void addRouteMarker(com.amap.api.maps.model.MarkerOptions options, LatLng position, int icon) {
        addBaiduMarker(position, icon);
    }

    private com.baidu.mapapi.map.Marker addBaiduMarker(LatLng position, int icon) {
        return (com.baidu.mapapi.map.Marker) baiduMap.addOverlay(new MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), icon)))
                .position(toBaidu(position)));
    }

    @Override
    void addRouteLine(com.amap.api.maps.model.PolylineOptions options, List<LatLng> points) {
        List<com.baidu.mapapi.model.LatLng> line = new ArrayList<com.baidu.mapapi.model.LatLng>();
        for (LatLng point : points) {
            line.add(toBaidu(point));
        }
        baiduMap.addOverlay(new PolylineOptions().width(25).color(Color.argb(255, 242, 109, 27)).points(line));
    }

    @Override
    void moveCameraTo(LatLng geoPoint) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(toBaidu(geoPoint), 18.0f));
    }

    /** A media point on the Baidu map, kept in mediaMarkers for its tap. */
    @Override
    Marker addMarkerWithIcon(LatLng position, int type) {
        mediaMarkers.add(addBaiduMarker(position, 2130837671));
        return null;
    }

    /** The map is drawn into the share image as the AMap screen's screenshot is. */
    @Override
    public void dismissProgress() {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        mainHandler.post(new Runnable() {
            public void run() {
                onMapScreenShot(bitmap);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        baiduMap = null;
    }
}
