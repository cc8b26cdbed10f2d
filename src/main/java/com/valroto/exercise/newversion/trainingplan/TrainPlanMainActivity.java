/*
 * Shows a training plan's details and runs its workout, downloading and unpacking the course first
 * when needed. onCreate reads the plan from the intent and starts PlanInfoThread, which posts the
 * details to mainHandler as message 1. A start tap opens the workout if the course's train.json
 * exists, else runs PlanDownloadRunnable on a timer thread. The download messages go to handler,
 * where PlanDownloadHandler unpacks the zip into courseDir() once all bytes are in and then calls
 * startWorkout.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.api.ApiRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import order.ExerciseItem;
import order.TrainInfo;

/**
 * 训练计划详情：封面、耗时、动作和参与人数；开始训练时先下载并解压课程，再进入视频训练.
 */
public class TrainPlanMainActivity extends Activity implements View.OnClickListener {

	SportsApp app;
	ExerciseItem trainPlan;
	TrainInfo trainDetail;
	ImageLoader imageLoader;
	ImageView coverImage;
	TextView durationText;
	TextView groupCountText;
	TextView personCountText;
	LinearLayout contentLayout;
	LinearLayout infoLayout;
	LinearLayout downloadPanel;
	ListView actionListView;
	ListView partListView;
	View emptyView;
	TrainActionAdapter actionAdapter;
	TrainPartAdapter partAdapter;
	DownloadRoundProgressBar progressView;
	Button startButton;
	Handler mainHandler = new PlanMainHandler(this);
	/**
	 * PlanDownloadCallback posts each written chunk here as message 2.
	 */
	Handler handler = new PlanDownloadHandler(this);
	FileDownloader downloader;
	Timer timer;
	/**
	 * Set by onClick before the download starts and cleared by PlanDownloadHandler on failure or
	 * once every byte is in; a start tap while it is true does nothing.
	 */
	boolean isDownloading = false;
	int fileSize;
	String downloadUrl;
	String rootPath;
	/**
	 * The zip and the unpacked course folder both live under rootPath plus this path.
	 */
	String downloadPath = "/valroto/train/";
	String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_plan_main);
		app = (SportsApp) getApplication();
		trainPlan = (ExerciseItem) getIntent().getSerializableExtra("TrainPlanList");
		imageLoader = new ImageLoader(this);
		rootPath = Environment.getExternalStorageDirectory().getPath();
		// E.g. plan id 7 downloads to <storage>/valroto/train/7.zip and unpacks to
		// <storage>/valroto/train/7.
		fileName = trainPlan.getId() + ".zip";
		coverImage = (ImageView) findViewById(R.id.plan_cover);
		durationText = (TextView) findViewById(R.id.plan_duration);
		groupCountText = (TextView) findViewById(R.id.plan_group_count);
		personCountText = (TextView) findViewById(R.id.plan_person_count);
		contentLayout = (LinearLayout) findViewById(R.id.plan_content_layout);
		infoLayout = (LinearLayout) findViewById(R.id.plan_info_layout);
		downloadPanel = (LinearLayout) findViewById(R.id.plan_download_panel);
		actionListView = (ListView) findViewById(R.id.plan_action_list);
		partListView = (ListView) findViewById(R.id.plan_part_list);
		emptyView = findViewById(R.id.plan_empty);
		progressView = (DownloadRoundProgressBar) findViewById(R.id.plan_download_progress);
		startButton = (Button) findViewById(R.id.plan_start);
		((TextView) findViewById(R.id.plan_name)).setText(trainPlan.getTrainName());
		startButton.setOnClickListener(this);
		progressView.setOnClickListener(new ProgressCancelListener(this));
		findViewById(R.id.plan_download_reset).setOnClickListener(new ResetPlanClickListener(this));
		findViewById(R.id.plan_details).setOnClickListener(new TrainDetailClickListener(this));
		actionListView.setOnItemClickListener(new TrainPlanItemClickListener(this));
		// Details load off the UI thread; until they arrive trainDetail stays null, and a start
		// tap that needs a download shows the no-network toast.
		new PlanInfoThread(this).start();
	}

	/** Names the action groups of the plan. */
	void showActionGroups() {
		StringBuilder names = new StringBuilder();
		// Joins with 、, e.g. A, B, C gives A、B、C; an empty list leaves the text empty.
		for (int i = 0; i < trainDetail.getActionList().size(); i++) {
			names.append(i == 0 ? "" : "、").append(trainDetail.getActionList().get(i).getActionName());
		}
		((TextView) findViewById(R.id.plan_groups)).setText(names);
	}

	/**
	 * No trailing separator; callers add the file, e.g. new File(courseDir(), "train.json").
	 */
	String courseDir() {
		return rootPath + downloadPath + trainPlan.getId();
	}

	/** Opens the workout on the unpacked course. */
	void startWorkout() {
		Intent intent = new Intent(this, VideoViewMainActivity.class);
		intent.putExtra("videoDir", courseDir());
		intent.putExtra("train_id", trainPlan.getId());
		intent.putExtra("train_name", trainPlan.getTrainName());
		startActivity(intent);
	}

	/** Starts the workout, downloading the course first when it isn't here yet. */
	@Override
	public void onClick(View v) {
		// train.json in the unpacked folder marks a usable course; the zip alone does not count.
		if (new File(courseDir(), "train.json").exists()) {
			startWorkout();
		} else if (trainDetail == null || !app.isOpenNetwork()) {
			Toast.makeText(this, "无网络，请检查网络连接后重试", Toast.LENGTH_SHORT).show();
		} else if (!isDownloading) {
			isDownloading = true;
			// The server address and the plan's file URL are joined as they are.
			downloadUrl = ApiRequest.getServer() + trainDetail.getFileUrl();
			final PlanDownloadRunnable download = new PlanDownloadRunnable(this);
			// A daemon timer with delay 0 runs the download once on the timer's own thread, off
			// the UI thread.
			timer = new Timer(true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					download.run();
				}
			}, 0);
		}
	}
}
