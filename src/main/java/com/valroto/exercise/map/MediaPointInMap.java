/*
 * Shows one media location on a map. The point string and a map type come from the intent extras
 * and are turned into a LatLng with optional offsets. The camera animates to that point and a
 * marker is added whose icon depends on the media type. onResumePage resumes the map view and
 * creates an offline-map manager, onPausePage destroys that manager and pauses the view, and
 * onDestroyPage clears overlays and destroys the view.
 */
package com.valroto.exercise.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.util.CoordinateUtil;

public class MediaPointInMap extends AbstractBaseActivity implements View.OnClickListener {
    private BaiduMap baiduMap;
    private MapView mapView = null;
    private MKOfflineMap offlineMap;
    /**
     * Zoom used when the camera animates to the point.
     */
    private float zoomLevel = 18.0f;// 缩放
    private UiSettings uiSettings;
    /**
     * Offsets passed to CoordinateUtil.parseLatLng; both stay 0 unless mapType is 1.
     */
    private double mOffsetLat = 0.0;
    private double mOffsetLng = 0.0;

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onInitView() {
        setContentLayout(R.layout.layout_ak_map);
        mapView = (MapView) findViewById(R.id.bmapView);
        // Map setup runs only while baiduMap is still null, so it happens once per instance.
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
            // 隐藏缩放按钮
            int count = mapView.getChildCount();
            // Hides the first ZoomControls child among the map view's children and stops there.
            for (int i = 0; i < count; i++) {
                View child = mapView.getChildAt(i);
                if (child instanceof ZoomControls) {
                    child.setVisibility(View.GONE);
                    break;
                }
            }

            uiSettings = baiduMap.getUiSettings();
            // 缩放手势
            uiSettings.setZoomGesturesEnabled(true);
            // 关闭指南针
            uiSettings.setCompassEnabled(false);
        }

        Bundle bundle = new Bundle();
        bundle.putString("message", getResources().getString(R.string.string_action_loadingmap));

        bundle = this.getIntent().getExtras();
        // The "point" extra is the string that parseLatLng converts.
        String endPointLatLng = bundle.getString("point");
        int mapType = bundle.getInt("mapType");
        // Only mapType 1 sets the offsets (about 0.006 latitude and 0.0065 longitude); any other
        // value leaves both at zero.
        if (mapType == 1) {
            mOffsetLat = 0.006f;
            mOffsetLng = 0.0065f;
        }

        // The resulting point serves as both the camera target and the marker position.
        LatLng mPoint = CoordinateUtil.parseLatLng(endPointLatLng, mOffsetLat, mOffsetLng);

        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mPoint, zoomLevel));

        MarkerOptions options = null;

        // 根据媒体类型选择标注图标
        int mediaType = bundle.getInt("mediaType");
        // Media types 1, 2 and 3 each choose a different drawable resource as the marker icon.
        if (mediaType == 1) {
            options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), 2130837642)));
        } else if (mediaType == 2) {
            options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), 2130837644)));
        } else if (mediaType == 3) {
            options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), 2130837643)));
        }
        baiduMap.addOverlay(options.position(mPoint));

    }

    @Override
    public final void onLoadData() {
    }

    @Override
    public final void onParseIntent(Intent intent) {
        titleText = getResources().getString(R.string.string_title_exchangepage);
    }

    @Override
    public final void onResumePage() {
        if (mapView != null) {
            mapView.onResume();
        }

        // A new offline-map manager is created on each resume and destroyed on the matching pause,
        // so no more than one exists at a time.
        offlineMap = new MKOfflineMap();
        offlineMap.init(new OfflineMapStateListener(this));
    }

    @Override
    public final void onPausePage() {
        if (offlineMap != null) {
            offlineMap.destroy();
            offlineMap = null;
        }

        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onDestroyPage() {
        // Overlays are cleared before the reference is dropped; the map view is then destroyed.
        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
