/*
 * Toggles a heart-rate test on each press of the start button, counting presses in activity.mode.
 * Even counts start a test: the torch and preview come on, the measuring views appear, the start
 * time is stamped and a chart is attached. Two timers are also scheduled, one feeding
 * TestTickHandler every second and one feeding UiRefreshHandler every 20 ms. Odd counts restore
 * the close icon and stop the heart animation.
 */
package com.example.xinlv;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera.Parameters;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import chartmodel.ChartDataSet;
import chartmodel.ChartRenderer;
import chartrender.PointStyle;

import org.achartengine.a_2;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Timer;

//开始测试按钮监听
class XinlvStartClickListener implements View.OnClickListener {
	final  XinlvActivity activity;

		XinlvStartClickListener(XinlvActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {

			// canExit is cleared on every press, so StopTestClickListener2 blocks leaving until it
			// is set again.
			activity.canExit=false;
			++(activity.mode);
				// For example mode 1 becomes 2 and starts a test; 2 becomes 3 and takes the stop
				// branch.
				if(activity.mode % 2 == 0){
					
					// Camera errors are swallowed, so the test views still appear without the
					// torch.
					if (XinlvActivity.cameraParameters != null) {
						try {
							XinlvActivity.cameraParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
							XinlvActivity.camera.setParameters(XinlvActivity.cameraParameters);
							//摄像头打开后必须调用此方法才能开启预览!!!!
							XinlvActivity.camera.startPreview();
						} catch (Exception e) {
						}

					}
					activity.closeButton.setImageResource(R.drawable.button_test_stop);
					activity.controlLayout.setVisibility(View.VISIBLE);
					XinlvActivity.heartRateText.setVisibility(View.VISIBLE);
					activity.statusText.setVisibility(View.INVISIBLE);
					activity.surfaceView2.setVisibility(View.VISIBLE);
					
					activity.startTime = System.currentTimeMillis();
					Date startDate = new Date(activity.startTime);
					SimpleDateFormat simpleF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					activity.userName = simpleF.format(startDate);
					
					// Loading runs only with an app, a session id and an open network.
					if(activity.sportsApp!=null&&activity.sportsApp.getSessionId()!=null&&activity.sportsApp.isOpenNetwork()){
						activity.startLoad();
					}
					
					// Joins the user id and the start millis as text; for example uid 7 and
					// startTime 123 give "7123", later saved as the record id.
					activity.measureType = activity.sportsApp.getSportUser().getUid()+""+activity.startTime;
					activity.heartIcon = (ImageView) activity.findViewById(R.id.heartIcon);
					XinlvActivity.heartAnimation = (AnimationDrawable) activity.heartIcon.getBackground();
					activity.heartIcon.setVisibility(View.VISIBLE);

					// The heart animation starts only when the shown rate parses to a nonzero
					// value.
					if (Integer.parseInt((String) XinlvActivity.heartRateText.getText()) != 0) {
						XinlvActivity.heartAnimation.start();
					}
					
					activity.appContext = activity.getApplicationContext();
			        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.chart);

			        
			        activity.seriesDataset = new ChartRenderer(activity.pulseType);
			        activity.seriesRenderer = new ChartDataSet();
			        activity.seriesRenderer.addSeries(activity.seriesDataset);
			        PointStyle style = PointStyle.CIRCLE;
			        activity.chartRenderer = activity.createRenderer(Color.GREEN, style, true);
			        activity.chartView = a_2.a(activity.appContext, activity.seriesRenderer,
			        		activity.chartRenderer);

			        // A new chart view is added to the layout on each start.
			        layout.addView(activity.chartView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					
			        
			        activity.refreshTimer = new Timer();
					int minTime = 1000;
					activity.handler = new TestTickHandler(XinlvStartClickListener.this);
					activity.refreshTask = new TimerTickTask(XinlvStartClickListener.this);
					activity.refreshTimer.schedule(activity.refreshTask, minTime, minTime);
					// uiHandler is set before sampleTimer is scheduled, because SampleTimerTask
					// reads it on each run.
					activity.uiHandler = new UiRefreshHandler(XinlvStartClickListener.this);
					
					activity.sampleTask = new SampleTimerTask(XinlvStartClickListener.this);
					// Sampling starts after 1 ms and repeats every 20 ms, about 50 times a second.
					activity.sampleTimer.schedule(activity.sampleTask,1,20);
					activity.closeButton.setOnClickListener(new TestSubmitClickListener(XinlvStartClickListener.this));
				}else{
					activity.closeButton.setImageResource(R.drawable.close);
					
					// This branch uses the heartIcon and heartAnimation that an earlier starting
					// press set.
					activity.heartIcon.setVisibility(View.INVISIBLE);
					if (XinlvActivity.heartAnimation.isRunning()) {
						XinlvActivity.heartAnimation.stop();// 停止动画
					}
					activity.controlLayout.setVisibility(View.VISIBLE);
					activity.surfaceView2.setVisibility(View.INVISIBLE);
				}
		}

}
