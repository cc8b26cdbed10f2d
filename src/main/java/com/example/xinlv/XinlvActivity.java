/*
 * Runs the camera-based heart-rate screen. onResume opens the camera and acquires a full wake
 * lock, and onPause releases both. CameraSurfaceCallback attaches the preview surface and
 * HeartRatePreviewCallback. That callback analyzes frames and writes its results into the static
 * fields here, heartRateText and the zone texts. processFrame draws the pulse waveform into the
 * chart series, driven by the intervalScale flag that the frame callback clears on each beat. Test
 * records are uploaded on a background thread behind a loading dialog that ResultHandler closes.
 */
package com.example.xinlv;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import order.TestResultRecord;

import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.achartengine.GraphicalView;

public class XinlvActivity extends Activity {
    TextView statusText;
    Handler handler;
    Handler uiHandler;
    private ImageView iconView;

    LinearLayout controlLayout;
    private ImageView actionButton;
    private ImageView stopButton2;
    ImageView closeButton;
    SurfaceView surfaceView2;
    SportsApp sportsApp;

    int count;

    static Camera.Parameters cameraParameters;
    Dialog loadingDialog = null;
    private ActionBar actionBar = null;
    static AnimationDrawable heartAnimation;
    /**
     * 1 while idle; the frame callback sets it to 0 on each detected beat, and processFrame
     * restores 1 when it consumes that beat.
     */
    static double intervalScale = 1; 
    Context appContext;

    Handler resultHandler = new ResultHandler(this);

    int mode = 1;
    String measureType;
    long startTime;
    long endTime;
    String userName;
    String userId;

    db.DataManager dataManager;

    List<Integer> historyList;
    private List recordList;
    /**
     * Set while one preview frame is being analyzed, so overlapping frames are skipped.
     */
    final static AtomicBoolean frameBusy = new AtomicBoolean(false);

    // 脉冲类型
    String pulseType = "pulse";
    private static SurfaceView previewSurfaceView = null;
    static SurfaceHolder previewHolder = null;
    static Camera camera = null;
    static TextView zoneText1;
    static TextView zoneText2;
    static TextView zoneText3;
    static TextView heartRateText = null;
    private static TextView unitText;
    private static TextView hintTextA = null;

    private static TextView hintTextB = null;
    private static PowerManager.WakeLock wakeLock = null;
    Timer sampleTimer = new Timer();
    Timer refreshTimer;
    TimerTask sampleTask;
    TimerTask refreshTask;
    static int currentPulse;
    static int ringIndex = 0;
    /**
     * Ring of the last four accepted detector values; 0 marks an empty slot and is left out of the
     * mean.
     */
    static final int[] recentPulses = new int[4];
    static HeartRateState pulseState = HeartRateState.GREEN;
    static int averageIndex = 0;
    /**
     * Ring of the last three accepted beats-per-minute values, averaged for display.
     */
    static final int[] recentAverages = new int[3];
    /**
     * Beats counted since lastSampleTime; both are reset after each rate computation or rejected
     * window.
     */
    static double beatCount = 0.0D;
    static long lastSampleTime = 0L ;

    //脉冲统计
    GraphicalView chartView;
    chartdata.ChartSeries seriesDataset;
    chartdata.ChartDataSet seriesRenderer;
    chartrender.ChartRenderer chartRenderer;
    static Camera.PreviewCallback previewCallback = new HeartRatePreviewCallback();

    private static SurfaceHolder.Callback facecallback = new CameraSurfaceCallback();
    boolean measuring = true;

    boolean canExit = true;

    int[] beatBuffer = new int[10];
    ImageView heartIcon;

    // 脉冲数据
    private int pointCount = -1;
    /**
     * Scratch copies of up to 300 chart points, used while processFrame rebuilds the series.
     */
    int[] xValues = new int[300];
    int[] yValues = new int[300];
    double displayValue;
    private static int beatIndex;
    /**
     * Slots 0 to 19 are one waveform cycle played after a beat; slot 20 is used by processFrame as
     * a counter, not as a sample.
     */
    int[] test = { 9, 10, 11, 12, 13, 14, 13, 12, 11,
            10, 9, 8, 7, 6, 7, 8, 9, 10, 11, 10, 10 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinlv);
        initViews();
        bindListeners();
        // The wake lock is only created here; onResume acquires it and onPause releases it.
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                "DoNotDimScreen");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        dataManager = db.DataManager.getInstance(this);
        recordList = new ArrayList();
        historyList = new ArrayList();
        zoneText1 = (TextView) this.findViewById(R.id.zoneView1);
        zoneText2 = (TextView) this.findViewById(R.id.zoneView2);
        zoneText3 = (TextView) this.findViewById(R.id.zoneView3);

        sportsApp = (SportsApp) getApplication();
        actionBar = getActionBar();
        actionBar.hide();
        previewSurfaceView = (SurfaceView) this.findViewById(R.id.sfv_main);
        previewHolder = XinlvActivity.previewSurfaceView.getHolder();
        XinlvActivity.previewHolder.addCallback(XinlvActivity.facecallback);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        XinlvActivity.heartRateText = (TextView) this.findViewById(R.id.xinlvtxt);
        unitText = (TextView) this.findViewById(R.id.units);
        controlLayout = (LinearLayout) this.findViewById(R.id.control_layout);
        statusText = (TextView) this.findViewById(R.id.um);
        iconView = (ImageView) this.findViewById(R.id.heart_icon);
        surfaceView2 = (SurfaceView) this.findViewById(R.id.sfv_main);
        stopButton2 = (ImageView) this.findViewById(R.id.btn_youtube_player_close);
        actionButton = (ImageView) this.findViewById(R.id.btn_pause);
        closeButton = (ImageView) this.findViewById(R.id.close_btn);
    }

    private void bindListeners() {
        stopButton2.setOnClickListener(new StopTestClickListener(
                this));
        closeButton.setOnClickListener(new XinlvStartClickListener(
                this));
        actionButton.setOnClickListener(new StopTestClickListener2(this));
    }

    /**
     * Returns the supported preview size with the smallest area that fits within the window in
     * both dimensions, or null if none fits. Example: for a 1080x1920 window, 1920x1080 is skipped
     * as too wide, and of 640x480 and 320x240 the latter wins.
     */
    static Camera.Size findPreviewSize(int windowWidth,
            int windowHeight, Camera.Parameters parameters) {
        Camera.Size targetSize = null;

        List<Camera.Size> supportList = parameters
                .getSupportedPreviewSizes();
        for (Camera.Size size : supportList) {
            // 如果支持的尺寸超过了窗口大小则放弃
            if (size.width > windowWidth || size.height > windowHeight) {
                continue;
            }

            // 第一次进入
            if (targetSize == null) {
                targetSize = size;
            } else {
                // 取面积最小的尺寸
                int lastArea = targetSize.width * targetSize.height;
                int newArea = size.width * size.height;

                if (newArea < lastArea) {
                    targetSize = size;
                }
            }
        }
        return targetSize;
    }

    /**
     * Appends one waveform sample per call. With no pending beat the sample is the baseline 10, or
     * the next of test[0..19] after a beat. A pending beat with currentPulse below 150 adds no
     * point; on every other such call it shows 00 and hides the heart icon. A strong beat shows
     * the icon and restarts the cycle at test[0].
     */
    final void processFrame() {
        int temp = 0;
        if (intervalScale == 1) {
            displayValue = 10;
        } else {
            intervalScale = 1;
            if (XinlvActivity.currentPulse < 150) {
                if (test[20] > 1) {
                    XinlvActivity.heartRateText.setText("00");
                    if (XinlvActivity.heartAnimation.isRunning()) {
                        XinlvActivity.heartAnimation.stop();
                    }
                    heartIcon.setVisibility(View.INVISIBLE);
                    test[20] = 0;
                }
                test[20] = test[20] + 1;
                return;
            } else {
                heartIcon.setVisibility(View.VISIBLE);
                if (Integer
                        .parseInt((String) XinlvActivity.heartRateText.getText()) != 0) {
                    XinlvActivity.heartAnimation.start();
                }
                test[20] = 10;
                beatIndex = 0;
            }
        }
        // Once all 20 samples are used, the baseline set above stays.
        if (beatIndex < 20) {
            displayValue = test[beatIndex];
            beatIndex = beatIndex + 1;
        }

        seriesRenderer.bindDataset(seriesDataset);
        int size = seriesDataset.size();
        // The series is capped at 300 points: with more, only the first 300 are copied and each x
        // is shifted down by 1. Example: 301 points gives size 300, old x 1 becomes 0, and the new
        // sample goes at x 300.
        if (size > 300) {
            temp = 1;
            size = 300;
        }
        pointCount = size;

        for (int i = 0; i < size; i++) {
            xValues[i] = (int) seriesDataset.getX(i) - temp;
            yValues[i] = (int) seriesDataset.getY(i);
        }

        // The series is rebuilt from the copies with the new sample added first.
        seriesDataset.clear();
        seriesRenderer.applyTo(seriesDataset);
        seriesDataset.add(pointCount, displayValue);
        for (int i = 0; i < size; i++) {
            seriesDataset.add(xValues[i], yValues[i]);
        }

        // 刷新图表
        chartView.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        YDAgent.appAgent().onPageEnd("XinlvActivity");
        YDAgent.appAgent().onPause(this);
        // The preview callback is cleared before stopPreview and release so no frame reaches a
        // released camera; camera is nulled so StopTestClickListener and later pauses skip it.
        wakeLock.release();
        if (XinlvActivity.camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        YDAgent.appAgent().onPageStart("XinlvActivity");
        YDAgent.appAgent().onResume(this);
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        try {
            camera = Camera.open();
            // Restarts the rate window when the camera opens; if open throws, camera stays null
            // and the surface callbacks swallow the resulting errors.
            XinlvActivity.lastSampleTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Stops the sampling timer so none of its tasks run after destruction.
        this.sampleTimer.cancel();
        super.onDestroy();
    }

    private void showLoadingDialog() {
        // The dialog is built once and reused; it is shown only when not already showing and the
        // activity is not finishing, since showing a dialog for a finishing activity can fail.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.MyDialog);
            View view = getLayoutInflater().inflate(
                    R.layout.loading_dialog_layout, null);
            TextView tv = (TextView) view
                    .findViewById(R.id.loading_dialog_content);
            tv.setText(R.string.age_jy_data_syn);
            view.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
            loadingDialog.setContentView(view);
        }

        if (loadingDialog != null && !loadingDialog.isShowing()
                && !isFinishing()) {
            loadingDialog.show();
        }
    }

    final void uploadRecord(final TestResultRecord record) {
        // The dialog is shown first; ResultHandler dismisses it on message 10001 or 10002.
        showLoadingDialog();
        new UploadRecordThread(this, record).start();
    }

    final void startLoad() {
        new LoadRecordTask(this).execute(new Void[0]);
    }

    protected chartrender.ChartRenderer createRenderer(int opacity,
            chartconfig.ChartSettings settings, boolean focusable) {
        // Builds a renderer with a single red series style of width 1.
        chartrender.ChartRenderer renderer = new chartrender.ChartRenderer();
        chartrender.SeriesStyle defaultSeriesStyle = new chartrender.SeriesStyle();
        defaultSeriesStyle.setColor(Color.RED);
        defaultSeriesStyle.setWidth(1F);
        renderer.addSeriesStyle(defaultSeriesStyle);

        return renderer;
    }
}
