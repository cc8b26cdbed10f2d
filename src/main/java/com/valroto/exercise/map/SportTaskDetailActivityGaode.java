/*
 * Shows one recorded workout on an AMap map: the route with start and end markers, the time,
 * distance, calorie, speed and pace figures, and buttons to upload, share and hide the overlay
 * panels. onCreate sets up the map and a loading dialog, then startQQAuthorize binds the views and
 * either loads the viewer's own record from RecordDatabase or starts SubmitTaskAsyncTask to fetch
 * it from the server. applySportData turns a loaded UserProfile into fields, markers and label
 * text. Sharing goes from startShare to dismissProgress, which asks the map for a screenshot;
 * onMapScreenShot saves the image and posts message 1209 to mainHandler. initOtherMap,
 * addRouteMarker, addRouteLine and mapHeight are the overridable points where another map can take
 * over.
 */
package com.valroto.exercise.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.valroto.exercise.FindFriendsSendMsg;
import com.valroto.exercise.BitmapDownloader;
import com.valroto.exercise.CompatUtil;
import com.valroto.exercise.Paths;
import com.valroto.exercise.api.RequestThread;
import com.valroto.exercise.login.BitmapCache2;
import com.valroto.exercise.publish.PublishPhotos;
import com.valroto.exercise.util.FormatUtil;
import com.valroto.exercise.util.MapCoordinateConverter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.norriro.agent.sdk.android.YDAgent;

import analytics.Analytics;
import database.RecordDatabase;
import app.model.UserProfile;
import com.valroto.exercise.util.ChannelUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportTaskDetailActivityGaode extends SWeiboBaseActivity implements View.OnClickListener,
        AMap.OnMapScreenShotListener
{
    /**
     * Set in onCreate and nulled in onDestroy; onClick and startShare read it for the login and
     * network checks.
     */
    SportsApp app2;
    /**
     * Filled by applySportData from the loaded record; speed also drives the pace label and the
     * upload check.
     */
    double distance, calories, speed, heartRate;
    /**
     * sportType and swimType pick the icon and sport name, and swimType is clamped to 0 or more.
     * isUpload comes from the record and is compared with 1 to decide what the upload button does.
     */
    int sportType, swimType = 0, sportDevice, sportTime, stepCount, taskId, isUpload;
    /**
     * The only file every share mode writes, so each share overwrites the last image;
     * addImageToPublish hands this same path on.
     */
    public static final String shareImagePath = Paths.basePath + "shareImage.jpg";
    /**
     * uid is the record's owner from the intent, currentUid the logged-in user; when they match,
     * the record is looked up locally and the upload and share controls are shown. mapType 1
     * switches on the coordinate offsets.
     */
    int uid, currentUid, mapType;
    Activity activity;
    private TextView timeText;
    private TextView distanceText;
    private TextView calorieText;
    private TextView speedText;
    private TextView paceText;
    ImageButton uploadButton;
    private RelativeLayout headerLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout mapControlLayout;
    private LinearLayout bottomBar;
    private ImageView startIcon;
    private ImageView endIcon;
    private ImageButton mapButton;
    private ImageButton shareButton;
    private ImageButton closeButton;
    private ImageButton toggleButton;
    private RelativeLayout zoomLayout;
    /**
     * loadingDialog is built once in onCreate and reused by startShare; createDialog replaces
     * saveDialog and shareDialog each time it builds case 2 or 3.
     */
    Dialog loadingDialog, saveDialog, shareDialog;
    private SportResultHandler requestListener = new SportResultHandler(this);
    /**
     * startTime must hold at least 16 characters, because its first 16 are shown as the title and
     * its first 10 are saved as the date.
     */
    String startTime, markCode;
    com.valroto.exercise.api.QueryResult dataClient = null;
    /**
     * Comes from the intent; it is also the preference key for savedShareData, and it decides
     * between result codes 10007 and 10002 on upload.
     */
    String startTimeParam;
    private MapView mapView = null;
    AMap aMap;
    RecordDatabase sportDao;
    /**
     * Raw coordinate string of the record, kept so saveSportToDb can write it back unchanged.
     */
    String latLngData;
    /**
     * Converted route; entries equal to MapCoordinateConverter.NO_VALUE mark breaks between
     * segments.
     */
    List<LatLng> geoPoints = new ArrayList<LatLng>();
    IWXAPI wxApi;
    /**
     * Static, so it is shared by all instances; onDestroy clears it and sets it to null.
     */
    public static ArrayList geoPointCache;
    String sessionId;
    /**
     * True only for the "qqzone" login type, sport types 0, 1 or 6, and non-empty saved share
     * data.
     */
    boolean uploadPending;
    int pageNum;
    int sportDevice_yi;
    private boolean panelHidden = false;
    private MarkerOptions startMarkerOptions;
    private MarkerOptions endMarkerOptions;
    /**
     * Set to 1 when the record came from the local database instead of the server.
     */
    int localLoaded = 0;
    /**
     * Taken in onResume and passed to ChannelUtil.reportDuration in onPause to measure time on
     * screen.
     */
    private long resumeTime = 0;
    /**
     * Route coordinates multiplied by 1e6 and truncated to int, sorted in applySportData to find
     * the bounding box.
     */
    List lngList = new ArrayList();
    List latList = new ArrayList();
    /**
     * Set by startShare to 1 through 4; mode 3 saves the plain map screenshot and the others save
     * a composite image.
     */
    int shareMode;
    private float zoomLevel = 18.0f;
    List cachedItems = new ArrayList();
    /**
     * Offsets handed to MapCoordinateConverter; they stay 0 unless mapType is 1.
     */
    double deltoX = 0;
    double deltoY = 0;
    private UiSettings uiSettings;
    private String savedShareData;
    /**
     * The camera is fitted to the route's bounding box only while this is true.
     */
    boolean shouldFitBounds = false;

    /**
     * Receives message 1209 from onMapScreenShot, with the share mode in arg1.
     */
    Handler mainHandler = new TaskDetailHandler(this);

    /**
     * Gets empty message 1 from applySportData after the start and end markers are placed.
     */
    private Handler drawHandler = new DrawRouteHandler(this);

    /**
     * Types 1, 2 and 3 all build options with the same icon resource; the marker is added at
     * position and returned.
     */
    Marker addMarkerWithIcon(LatLng position, int type) {
        MarkerOptions markerOptions = null;
        switch (type) {
            case 1:
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                2130837671)));
                break;
            case 2:
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                2130837671)));
                break;
            case 3:
                markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                2130837671)));
                break;
        }
        return aMap.addMarker(markerOptions.position(position));
    }

    /**
     * Appends the current millisecond time to the key, so "key" at time 1234 gives "key1234", and
     * a null key gives just "1234".
     */
    String appendTimestamp(String currentKey) {
        return currentKey == null ? String.valueOf(System.currentTimeMillis()) : currentKey + System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so the title bar is removed
        // here, before the layout is set.
        boolean actionBarSupported = CompatUtil.isActionBarSupported();
        if (!actionBarSupported) {
            getWindow().setUiOptions(0);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        setContentView(2130903224);
        activity = this;

        app2 = (SportsApp) this.getApplication();
        // Both base-class paths point at the share image file.
        largeText = mapImagePath = shareImagePath;
        // When initOverMap's counterpart initOtherMap returns false, as it does here, the AMap
        // view is created and given onCreate; later lifecycle methods null-check mapView in case
        // it was skipped.
        if (!initOtherMap(savedInstanceState)) {
        mapView = (MapView) findViewById(2131427969);
        mapView.onCreate(savedInstanceState);

        // Map listeners and UI settings are attached once, when the map is first obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings(); // Return the UiSettings object
            // of AMap.
            uiSettings.setZoomControlsEnabled(false); // 设置缩放按键是否可用
            uiSettings.setZoomGesturesEnabled(true); // 设置是否支持缩放手势功能。默认true可以缩放。
            uiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
            aMap.setOnMapLoadedListener(new MapLoadedListener(this));
            aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        }
        }

        // Start and end marker options are built once and reused; each placement only sets the
        // position.
        startMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), 2130837706)));
        endMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), 2130837705)));
        if (actionBarSupported) {
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            CompatUtil.setActionBarOverlay(getActionBar(), true);
            CompatUtil.setActionBarBackground(getActionBar(), true);
        }
        Bundle bn = new Bundle();
        bn.putString("message", getResources().getString(2131296418));
        // Shown before any data is loaded; startQQAuthorize dismisses it only on the
        // local-database path.
        loadingDialog = createDialog(1, bn, 0);
        loadingDialog.show();

        startQQAuthorize();
    }

    /**
     * Binds the header, share, map-control and panel views, reads taskid and uid from the intent
     * extras (which must be present), and then loads the record locally or from the server.
     */
    private void startQQAuthorize() {

        mapButton = (ImageButton) findViewById(2131428226);
        closeButton = (ImageButton) findViewById(2131428260);
        closeButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(2131428261);
        shareButton.setOnClickListener(this);
        headerLayout = (RelativeLayout) findViewById(2131427970);
        uploadButton = (ImageButton) findViewById(2131428227);
        mapButton.setOnClickListener(this);
        shareLayout = (RelativeLayout) findViewById(2131428254);
        mapControlLayout = (RelativeLayout) findViewById(2131428230);
        zoomLayout = (RelativeLayout) findViewById(2131428238);
        bottomBar = (LinearLayout) findViewById(2131428253);
        startIcon = (ImageView) findViewById(2131427738);
        endIcon = (ImageView) findViewById(2131427872);
        toggleButton = (ImageButton) findViewById(2131428231);
        toggleButton.setOnClickListener(this);
        this.findViewById(2131428259).setOnClickListener(this);
        this.findViewById(2131428258).setOnClickListener(this);
        this.findViewById(2131428257).setOnClickListener(this);
        this.findViewById(2131428256).setOnClickListener(this);

        sessionId = ((SportsApp) this.getApplication()).getSessionId();
        Bundle extras = this.getIntent().getExtras();
        taskId = extras.getInt("taskid");
        uid = extras.getInt("uid");
        currentUid = SportsApp.getInstance().getSportUser().getUserId();
        Log.i("curUid---uid", currentUid + "-----" + uid + ",taskid=" + taskId);

        sportDao = RecordDatabase.getInstance(activity);
        // Own record: the extra button and the share controls are shown, and the local database is
        // tried first.
        if (currentUid == uid) {
            ImageButton btn = (ImageButton) findViewById(2131428228);
            btn.setOnClickListener(this);
            btn.setVisibility(View.VISIBLE);

            shareLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            startTimeParam = extras.getString("startTime");
            markCode = extras.getString("mark_code");
            Log.i("SportTaskDetailActivity", "startTime = " + startTimeParam);
            UserProfile data = null;

            // Lookup order: start time plus mark code when both are non-empty, then start time
            // alone when it is not null (even if empty), otherwise the task id.
            if (markCode != null && !"".equals(markCode) && startTimeParam != null && !"".equals(startTimeParam)) {
                data = sportDao.queryByStartAndMark(currentUid, startTimeParam, markCode);
            } else if (startTimeParam != null) {
                data = sportDao.queryByStartTime(currentUid, startTimeParam);
                Log.i("本地查询", "startTime查询");
            } else {
                data = sportDao.queryByTaskId(currentUid, taskId);
                Log.i("本地查询", "taskID查询");
            }

            if (data != null) {
                isUpload = data.getFans();
                int synstatus = data.getFollows();
                applySportData(data);
                localLoaded = 1;

                SharedPreferences shareSP_r = this.getSharedPreferences("qq_health_sprots", Context.MODE_PRIVATE);
                savedShareData = shareSP_r.getString(startTimeParam, "");

                String authMode = activity.getSharedPreferences("user_login_info",
                        Context.MODE_PRIVATE).getString("weibotype", "");

                if (authMode.equals("qqzone") && (sportType == 0 || sportType == 1 || sportType == 6)) {
                    uploadPending = !TextUtils.isEmpty(savedShareData);
                } else {
                    uploadPending = false;
                }
                // Offered when the record was never uploaded (below 1), when it was uploaded but
                // its sync status is negative, or when a share is still pending.
                if (isUpload < 1 || (synstatus < 0 && isUpload == 1) || uploadPending) {// 未上传
                    Log.i("uploadBtn", "uploadBtn:" + isUpload);
                    // 对地图类型，速度进行判断
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("sport_state_"
                            + uid, Context.MODE_PRIVATE);
                    int typeId = sharedPrefs.getInt("typeId", 1);
                    Log.i("", "type speed" + typeId + "  " + speed);
                    // Even then, the button is shown only if the stored type, speed and duration
                    // pass FormatUtil.isValidSport.
                    boolean canUpload = FormatUtil.isValidSport(typeId, speed, sportTime);

                    if (!canUpload) {
                        uploadButton.setVisibility(View.GONE);
                    } else {
                        uploadButton.setVisibility(View.VISIBLE);
                        uploadButton.setOnClickListener(this);
                    }
                }

                // The record is already on screen, so the loading dialog opened in onCreate can
                // close.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.i("获取数据", "本地获取！");
            } else {
                // No local copy: the record is requested with code 10003 and the loading dialog is
                // left open for that path.
                new SubmitTaskAsyncTask(this).execute(10003);
                Log.i("获取数据", "服务器获取！");
            }

        } else {
            // Another user's record always comes from the server, and sharing is hidden.
            new SubmitTaskAsyncTask(this).execute(10003);
            shareLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            Log.i("获取数据", "服务器获取！");
        }
    }

    /**
     * Copies the record's values into fields, builds the route and markers, and fills every label;
     * a null record only shows a toast and returns.
     */
    void applySportData(UserProfile data) {
        if (data == null) {
            Toast.makeText(activity, getString(2131296530), Toast.LENGTH_SHORT).show();
            return;
        }

        startTime = data.getNickname();
        Log.v("SWeiboBaseActivity", "wmh startTime is " + startTime);
        sportType = data.getAge();
        swimType = data.getRank();
        sportDevice = data.getLevel();
        sportTime = data.getTotal();
        distance = data.getBalance();
        calories = data.getLatitude();
        speed = data.getRating();
        if (swimType < 0) {
            swimType = 0;
        }
        heartRate = data.getLongitude();
        stepCount = data.getGifts();
        mapType = data.getStatus();
        // An empty string is stored instead of null so later checks can treat "no mark code" as
        // one case.
        if (data.getAvatar() == null || "".equals(data.getAvatar())) {
            markCode = "";
        } else {
            markCode = data.getAvatar();
        }
        Log.v("SWeiboBaseActivity", "wmh mapType is " + mapType);
        // For mapType 1 the fixed offsets go to the converter and are also copied into the
        // base-class offsetLat and offsetLng.
        if (mapType == 1) {
            deltoX = 0.006000000052154064;
            deltoY = 0.006500000134110451;
            offsetLat = deltoX;
            offsetLng = deltoY;
        }

        latLngData = data.getSignature();
        if (!TextUtils.isEmpty(latLngData)) {
            geoPoints = MapCoordinateConverter.convert(latLngData, deltoX, deltoY);

            // Only real points go into the bounds lists, scaled and truncated, so a latitude of
            // 39.9041234 becomes 39904123.
            for (LatLng latLng : geoPoints) {
                if (latLng.latitude != MapCoordinateConverter.NO_VALUE
                        && latLng.longitude != MapCoordinateConverter.NO_VALUE) {
                    lngList.add((int) (latLng.longitude * 1e6));
                    latList.add((int) (latLng.latitude * 1e6));
                }
            }

            // After sorting, the first and last entries are the minimum and maximum, which give
            // the four corners of the bounding box.
            Collections.sort(lngList);
            Collections.sort(latList);
            // Needs at least two real points, otherwise no bounds are built.
            if (latList != null && latList.size() > 1 && lngList != null && lngList.size() > 1) {
                LatLng _leftUp2LatLng1 = new LatLng(((Integer) latList.get(0)).intValue() / 1E6, ((Integer) lngList.get(0)).intValue() / 1E6);
                LatLng _leftUp2LatLng2 = new LatLng(((Integer) latList.get(0)).intValue() / 1E6, ((Integer) lngList.get(lngList.size() - 1)).intValue() / 1E6);
                LatLng _rightDown2LatLng1 = new LatLng(((Integer) latList.get(latList.size() - 1)).intValue() / 1E6, ((Integer) lngList.get(0)).intValue() / 1E6);
                LatLng _rightDown2LatLng2 = new LatLng(((Integer) latList.get(latList.size() - 1)).intValue() / 1E6, ((Integer) lngList.get(lngList.size() - 1)).intValue() / 1E6);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLngBounds bounds2 = builder.include(_leftUp2LatLng1).include(_leftUp2LatLng2)
                        .include(_rightDown2LatLng1).include(_rightDown2LatLng2).build();
                if (shouldFitBounds) {
                    // 200 is the padding in pixels around the box.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds2, 200));
                }
            }
        }

        Log.i("mGeoPoints", geoPoints.toString());
        // A single point centres the camera and gets only a start marker; two or more get a start
        // marker on the first point and an end marker on the last.
        if (geoPoints.size() > 0) {
            if (geoPoints.size() == 1) {
                LatLng geoPoint = geoPoints.get(0);
                moveCameraTo(geoPoint);
                addRouteMarker(startMarkerOptions, geoPoint, 2130837706);
            } else {
                LatLng startGeopoint = geoPoints.get(0);
                addRouteMarker(startMarkerOptions, startGeopoint, 2130837706);
                LatLng endGeopoint = geoPoints.get(geoPoints.size() - 1);
                // If the last entry is a break, the end marker moves to the entry before it, which
                // is not checked again.
                if (endGeopoint.latitude == MapCoordinateConverter.NO_VALUE
                        || endGeopoint.longitude == MapCoordinateConverter.NO_VALUE) {
                    endGeopoint = geoPoints.get(geoPoints.size() - 2);
                }
                addRouteMarker(endMarkerOptions, endGeopoint, 2130837705);
            }
            Log.i("GeoPoints", geoPoints.size() + "");
            // The route is drawn after the markers by way of drawHandler.
            drawHandler.sendEmptyMessage(1);

        } else {
            // With no points, only a toast is shown, but the labels below are still filled.
            Toast.makeText(activity, getString(2131296833), Toast.LENGTH_SHORT).show();
        }

        Log.i("typeId.typeDetailId", sportType + "." + swimType);
        ImageButton ll = (ImageButton) findViewById(2131428226);
        ll.setBackgroundResource(BitmapDownloader.getTypeIcon(sportType));
        String typeString = getString(FormatUtil.getSportNameResId(sportType, swimType));

        ((TextView) findViewById(2131428235)).setText(startTime.subSequence(0, 16));
        ((TextView) findViewById(2131428234)).setText(getString(2131296926) + typeString
                + getString(2131296834));
        timeText = ((TextView) findViewById(2131428237));
        String timeString = FormatUtil.formatDuration((long) sportTime);
        timeText.setText(timeString);
        this.distanceText = (TextView) findViewById(2131428241);
        String distString = FormatUtil.formatDecimal(distance);
        this.distanceText.setText(distString);
        this.calorieText = (TextView) findViewById(2131428250);
        this.calorieText.setText(String.valueOf(calories));
        this.speedText = (TextView) findViewById(2131428245);
        String spaceString = FormatUtil.formatDecimal(speed);
        this.speedText.setText(spaceString);
        this.paceText = (TextView) findViewById(2131428266);
        // Pace is 3600 / speed seconds per distance unit, printed as minutes ' seconds "; speed 8
        // gives 450 s, shown as 7'30", and speed 0 gives 0'0" without dividing.
        double tempSpeed = (speed == 0) ? 0d : (3600 / speed);
        String speedString = (int) (tempSpeed / 60) + "'" + (int) (tempSpeed % 60) + "\"";
        this.paceText.setText(speedString);
    }

    /**
     * Starts LoadMediaListThread only for a positive task id; onResume calls this for own records,
     * so it runs again on every resume.
     */
    final void fetchQQOpenId() {
        if (taskId > 0) {
            Log.i("getMediaFiles", "获取媒体文件！");
            new LoadMediaListThread(this).start();
        }
    }

    /**
     * Reads the editDistance flag from the per-user "sports" preferences and submits the saved
     * share data with its normalized key; SyncStatusCallback gets the result.
     */
    final void fetchQQNickname() {
        int flag = getSharedPreferences("sports" + uid, Context.MODE_PRIVATE).getInt("editDistance", 0);
        FormatUtil.submitSportRecord(activity, sportType, flag, savedShareData,
                FormatUtil.normalizeKey(savedShareData), uid, new SyncStatusCallback(this));
    }

    /**
     * Asks for page pageNum with request type 3; replies go to requestListener.
     */
    final void requestRemoteData() {
        new RequestThread(pageNum, 3, requestListener, sportType).start();
    }

    final void startBackgroundTask() {
        new TaskDataThread(this).start();
    }

    /**
     * The share image joins the selection only while fewer than 9 paths are selected, but the send
     * screen opens either way.
     */
    final void addImageToPublish() {
        if (PublishPhotos.selectedPaths.size() < 9) {
            PublishPhotos.selectedPaths.add(shareImagePath);
            Log.e("SWeiboBaseActivity", "SHARE_PATH : " + shareImagePath);
        }
        this.startActivity(new Intent(this, FindFriendsSendMsg.class));
    }

    /**
     * Shows a toast if the app is missing or its reported support level is below the threshold;
     * otherwise it runs ShareRecordTask.
     */
    final void shareToWeixin() {
        wxApi = WXAPIFactory
                .createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getApplicationContext(), getString(2131296840), Toast.LENGTH_SHORT).show();
        } else {
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            if (wxSdkVersion >= 0x21020001) {
                new ShareRecordTask(this).execute();
            } else {
                Toast.makeText(getApplicationContext(), getString(2131296841), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Splits the route at NO_VALUE entries and draws each run of two or more real points as its
     * own polyline. For A B X C D with X a break, reaching X draws A–B and marks B and C, and
     * reaching D draws C–D.
     */
    final void drawRoutePolylines() {
        int size = geoPoints.size();
        List<LatLng> tmpLatLngs = new ArrayList<LatLng>();
        if (size > 1) {
            for (int i = 0; i < size; i++) {
                LatLng ll = geoPoints.get(i);
                if (ll.latitude != MapCoordinateConverter.NO_VALUE
                        && ll.longitude != MapCoordinateConverter.NO_VALUE) {
                    tmpLatLngs.add(ll);
                    // At the last index the open run is flushed, since no later break will do it.
                    if (i == size - 1) {
                        if (tmpLatLngs.size() >= 2) {
                            PolylineOptions po3 = new PolylineOptions().width(25)
                                    .geodesic(true).color(Color.argb(255, 242, 109, 27));
                            po3.addAll(tmpLatLngs);
                            addRouteLine(po3, tmpLatLngs);
                        }
                    }
                } else {
                    // A break flushes the run only if it has two or more points, so a lone point
                    // between breaks is dropped.
                    if (tmpLatLngs.size() >= 2) {
                        PolylineOptions po3 = new PolylineOptions().width(25)
                                .geodesic(true).color(Color.argb(255, 242, 109, 27));
                        po3.addAll(tmpLatLngs);
                        addRouteLine(po3, tmpLatLngs);
                    }
                    tmpLatLngs.clear();
                    // Only interior breaks mark their neighbours; a break at the first or last
                    // index adds no markers.
                    if (i > 0 && i < size - 1) {
                        MarkerOptions startMarkerOptions = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        2130837705)));
                        LatLng before = geoPoints.get(i - 1);
                        if (before.latitude != MapCoordinateConverter.NO_VALUE
                                && before.longitude != MapCoordinateConverter.NO_VALUE) {
                            addRouteMarker(startMarkerOptions, before, 2130837705);
                        }
                        MarkerOptions endMarkerOptions = new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        2130837705)));
                        LatLng after = geoPoints.get(i + 1);
                        if (after.latitude != MapCoordinateConverter.NO_VALUE
                                && after.longitude != MapCoordinateConverter.NO_VALUE) {
                            addRouteMarker(endMarkerOptions, after, 2130837705);
                        }
                    }
                }
            }
        }
    }

    /**
     * Animates to the point at zoomLevel with no completion callback.
     */
    void moveCameraTo(LatLng geoPoint) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(geoPoint, zoomLevel),
                null);
    }

    /**
     * Writes the displayed record back to RecordDatabase; the date column is the first 10
     * characters of startTime.
     */
    final void saveSportToDb() {
        String date = startTime.substring(0, 10);

        sportDao = RecordDatabase.getInstance(getApplicationContext());
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        // The taskId column is always stored as 0, while sport_taskid carries the real task id.
        values.put("taskId", 0);

        values.put("sport_type", sportType);
        values.put("sport_swim_type", swimType);
        values.put("sport_device", sportDevice);
        values.put("sport_start_time", startTime);
        values.put("sport_time", sportTime);
        values.put("sport_step", stepCount);
        values.put("sport_distance", distance);
        values.put("sport_calories", calories);
        values.put("sport_speed", speed);
        values.put("sport_heart_rate", heartRate);
        values.put("sport_isupload", isUpload);
        values.put("sport_date", date);

        values.put("sport_taskid", taskId);
        values.put("sport_lat_lng", latLngData);
        values.put("sport_map_type", mapType);
        values.put("sport_markcode", markCode);
        // A non-empty mark code saves by start time and mark code; otherwise by start time alone.
        if (markCode != null && !"".equals(markCode)) {
            sportDao.saveSportWithMarkCode(values, startTime, markCode, uid);
        } else {
            sportDao.saveSport(values, startTime, uid);
        }
    }

    @Override
    public void onClick(View v) {
        // Each share target has two ids, one for the inline button and one for the dialog button;
        // both dismiss the share dialog if open and start the same share mode.
        switch (v.getId()) {
            case 2131428260:
                finish();
                break;
            case 2131428261:
                createDialog(3, null, 0);
                break;
            case 2131428259:
            case 2131428349:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                startShare(1);
                break;
            case 2131428258:
            case 2131428348:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                startShare(2);
                break;
            case 2131428257:
            case 2131428347: {
                Log.e("weixinshare", "share to weixin");
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                startShare(3);
                break;
            }
            case 2131428256:
            case 2131428346:
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                startShare(4);
                break;
            // Needs a network; it opens a confirmation whose OK button carries result code 10006.
            case 2131428228: {
                if (app2.isOpenNetwork()) {
                    Bundle bn = new Bundle();
                    bn.putString("title", getString(2131296346));
                    bn.putString("message", getString(2131296835));
                    createDialog(2, bn, 10006);
                } else {
                    Toast.makeText(this, getString(2131296640), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2131428227: {
                // Not logged in: TyrLoginAction is asked to log in instead of uploading.
                if (app2.LoginOption == true) {
                    Log.i("uploadBtn", "isUpload:" + isUpload);
                    if (!app2.isOpenNetwork()) {
                        Toast.makeText(this, getString(2131296640), Toast.LENGTH_SHORT).show();
                    } else {
                        // Not yet uploaded: 10007 when a start time came with a positive task id,
                        // else 10002.
                        if (isUpload != 1) {
                            Bundle bn = new Bundle();
                            bn.putString("title", getString(2131296346));
                            bn.putString("message", getString(2131296836));
                            if (startTimeParam != null && taskId > 0) {
                                createDialog(2, bn, 10007);
                            } else {
                                createDialog(2, bn, 10002);
                            }
                        } else {
                            // Already uploaded: only a pending share gives the 10008 confirmation;
                            // otherwise the click does nothing.
                            if (uploadPending) {
                                Bundle bn = new Bundle();
                                bn.putString("title", getString(2131296346));
                                bn.putString("message", getString(2131296837));
                                createDialog(2, bn, 10008);
                            }
                        }
                    }
                } else {
                    app2.TyrLoginAction(this, getString(2131296432),
                            getString(2131296348));
                }
                break;
            }
            case 2131428231:
                // Flips the bottom bar, map controls, zoom controls and start and end icons
                // together.
                if (panelHidden) {
                    bottomBar.setVisibility(View.VISIBLE);
                    mapControlLayout.setVisibility(View.VISIBLE);
                    zoomLayout.setVisibility(View.VISIBLE);
                    startIcon.setVisibility(View.VISIBLE);
                    endIcon.setVisibility(View.VISIBLE);
                    panelHidden = false;
                } else {
                    bottomBar.setVisibility(View.GONE);
                    mapControlLayout.setVisibility(View.GONE);
                    zoomLayout.setVisibility(View.GONE);
                    startIcon.setVisibility(View.GONE);
                    endIcon.setVisibility(View.GONE);
                    panelHidden = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Case 1 returns its dialog without showing it; cases 2 and 3 show their dialog, keep it in a
     * field and return null. Each view is at least 80 % of the screen width, so 1080 px gives 864
     * px.
     */
    public android.app.Dialog createDialog(int id, Bundle b, int resultCode) {
        String message = b != null ? b.getString("message") : "";
        switch (id) {
            case 1: {
                Dialog dialog = new Dialog(this, 2131492877);
                View view = getLayoutInflater().inflate(2130903291, null);
                int maxWidth = (int) (SportsApp.ScreenWidth * 0.8);
                view.setMinimumWidth(maxWidth);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);

                return dialog;
            }
            case 2: {
                saveDialog = new Dialog(this, 2131492878);
                View view = getLayoutInflater().inflate(2130903212, null);
                int maxWidth = (int) (SportsApp.ScreenWidth * 0.8);
                view.setMinimumWidth(maxWidth);
                ((TextView) view.findViewById(2131427704)).setText(message);
                Button okButton = (Button) view.findViewById(2131427369);
                okButton.setText(getResources().getString(2131296294));
                saveDialog.setContentView(view);
                // resultCode travels with the OK listener, which is how one confirmation layout
                // serves the different actions.
                okButton.setOnClickListener(new TaskDialogClickListener(this, resultCode));
                view.findViewById(2131427368).setOnClickListener(new DialogDismissListener(this));
                saveDialog.setCancelable(true);
                saveDialog.setCanceledOnTouchOutside(false);

                saveDialog.show();
                break;
            }
            case 3: {
                shareDialog = new Dialog(this, 2131492878);
                View view = getLayoutInflater().inflate(2130903238, null);
                int maxWidth = (int) (SportsApp.ScreenWidth * 0.8);
                view.setMinimumWidth(maxWidth);
                view.findViewById(2131428346).setOnClickListener(this);
                view.findViewById(2131428347).setOnClickListener(this);
                view.findViewById(2131428348).setOnClickListener(this);
                view.findViewById(2131428349).setOnClickListener(this);
                view.findViewById(2131428082).setOnClickListener(new SecondDialogDismissListener(this));
                shareDialog.setContentView(view);
                shareDialog.setCancelable(true);
                shareDialog.setCanceledOnTouchOutside(false);
                shareDialog.show();

                break;
            }
            default:
                return null;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The session id is fetched again if it was empty when the screen was created.
        if (this.sessionId == null || this.sessionId.equals("")) {
            this.sessionId = ((SportsApp) this.getApplication()).getSessionId();
        }
        if (this.currentUid == this.uid) {
            fetchQQOpenId();
        }

        // Map lifecycle calls are skipped when the AMap view was never created.
        if (mapView != null)
            mapView.onResume();
        Analytics.onPageStart("SportTaskDetailActivityGaode");
        Analytics.onResume(this);

        YDAgent.appAgent().onPageStart("SportTaskDetailActivityGaode");
        YDAgent.appAgent().onResume(this);
        resumeTime = ChannelUtil.now();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null)
            mapView.onPause();

        Analytics.onPageEnd("SportTaskDetailActivityGaode");
        Analytics.onPause(this);
        YDAgent.appAgent().onPageEnd("SportTaskDetailActivityGaode");
        YDAgent.appAgent().onPause(this);
        ChannelUtil.reportDuration(this, 9, resumeTime);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Clears the map, the route lists and the shared static cache, so none of them can be used
        // after this point.
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (geoPoints != null) {
            geoPoints.clear();
            geoPoints = null;
        }
        if (geoPointCache != null) {
            geoPointCache.clear();
            geoPointCache = null;
        }
        if (lngList != null) {
            lngList.clear();
            lngList = null;
        }
        if (latList != null) {
            latList.clear();
            latList = null;
        }
        if (cachedItems != null) {
            cachedItems.clear();
            cachedItems = null;
        }
        // For own records the application handler gets message 3 as the screen closes.
        if (currentUid == uid && app2 != null && app2.getmHandler() != null) {
            app2.getmHandler().sendEmptyMessage(3);
        }

        app2 = null;
        super.onDestroy();
    }

    /**
     * Copies the window below the header, status bar and map and above the share bar, with the
     * full display width. With display 1920, header 150, status bar 60, map 1000 and share bar
     * 200, the crop starts at y 1210 and is 510 pixels high.
     */
    public Bitmap initAuthHelpers() {
        int shareLayoutWidth = shareLayout.getWidth();
        int shareLayoutHeight = shareLayout.getHeight();
        Log.i("SportTaskDetailActivity.shot()", "shareLayoutWidth:" + shareLayoutWidth + "shareLayoutHeight:"
                + shareLayoutHeight);
        View view = getWindow().getDecorView();
        Display dm = getWindowManager().getDefaultDisplay();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.e("sporttask", headerLayout.getHeight() + "," + statusBarHeight);
        // The drawing cache is enabled just for this copy and destroyed after it.
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap
                .createBitmap(view.getDrawingCache(), 0, headerLayout.getHeight() + statusBarHeight
                        + mapHeight(), dm.getWidth(),
                        dm.getHeight() - headerLayout.getHeight() - statusBarHeight - mapHeight()
                                - shareLayoutHeight);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Stacks the map screenshot above the item image on a new ARGB_8888 bitmap as wide as the map,
     * and draws the logo at the top-left corner over the map.
     */
    public Bitmap mergeBitmaps(Bitmap mapBitmap, Bitmap itemViewBitmap) {
        Bitmap bitmap = null;

        int mapWidth = mapBitmap.getWidth();
        int mapHeight = mapBitmap.getHeight();
        int finalWidth = mapWidth;
        int finalHeight = mapHeight + itemViewBitmap.getHeight();

        bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), 2130837919);

        canvas.drawBitmap(mapBitmap, 0, 0, null);
        canvas.drawBitmap(logoBitmap, 0, 0, null);
        canvas.drawBitmap(itemViewBitmap, 0, mapHeight, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // Both inputs are recycled, so callers must not use them after this returns.
        if (mapBitmap != null && !mapBitmap.isRecycled()) {
            mapBitmap.recycle();
        }
        if (itemViewBitmap != null && !itemViewBitmap.isRecycled()) {
            itemViewBitmap.recycle();
        }

        return bitmap;
    }

    /**
     * Needs a network and mounted external storage; otherwise the loading dialog is closed and a
     * toast explains why.
     */
    private void startShare(int mode) {
        shareMode = mode;
        if (app2.isOpenNetwork()) {
            if (loadingDialog != null && loadingDialog.isShowing() == false) {
                loadingDialog.show();
            }

            // The old share image is dropped from the cache so the new file is read fresh.
            BitmapCache2.removeCache(shareImagePath);
            String sdStatus = Environment.getExternalStorageState();
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("weixinshare", "get map screen shot");
                dismissProgress();
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // 1000 is passed straight as the toast duration.
                Toast.makeText(activity, this.getString(2131296483), 1000).show();
            }
        } else {
            Toast.makeText(this, getString(2131296640), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the map screenshot; the result comes back asynchronously to onMapScreenShot.
     */
    public void dismissProgress() {
        aMap.getMapScreenShot(this);
    }

    @Override
    public void onMapScreenShot(Bitmap bm) {
        // A null screenshot or a failed save is only logged, and no message is posted to
        // mainHandler.
        if (bm != null) {
            Log.e("weixinshare", "getMapScreenShot");
            boolean ret = false;
            if (3 == shareMode) {
                ret = BitmapCache2.saveWithQuality(shareImagePath, bm, 90);
            } else {
                // The composite needs the cropped window image, so this runs while the layout is
                // still on screen.
                Bitmap itemViewBitmap = initAuthHelpers();
                bm = mergeBitmaps(bm, itemViewBitmap);
                ret = BitmapCache2.save(shareImagePath, bm);
            }

            if (ret) {
                Message msg = mainHandler.obtainMessage(1209);
                msg.arg1 = shareMode;
                mainHandler.sendMessage(msg);
            } else {
                Log.e("weixinshare", "save bitmap as file fail");
            }
        } else {
            Log.e("weixinshare", "bitmap is null");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** The Baidu twin puts its own map in the layout here and returns true; this screen keeps the AMap. */
    boolean initOtherMap(Bundle savedInstanceState) {
        return false;
    }

    /**
     * False before the map is created and after onDestroy.
     */
    boolean hasMap() {
        return aMap != null;
    }

    /**
     * Height of the map view, which initAuthHelpers skips when cropping the window.
     */
    int mapHeight() {
        return mapView.getHeight();
    }

    /** A marker of the route, from its options here; the Baidu twin draws the options' icon, given as icon. */
    void addRouteMarker(MarkerOptions options, LatLng position, int icon) {
        aMap.addMarker(options.position(position));
    }

    /**
     * Draws the options on the AMap; points is the same list already added to the options.
     */
    void addRouteLine(PolylineOptions options, List<LatLng> points) {
        aMap.addPolyline(options);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
