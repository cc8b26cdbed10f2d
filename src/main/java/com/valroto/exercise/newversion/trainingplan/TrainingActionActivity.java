/*
 * Plays the videos of a plan's actions one at a time, starting at the index in the arg2 extra.
 * onCreate reads the list and index, shows the 1-based position over the total, and wires
 * previous, next and record buttons. LoadActionTask then sets the name, file name, URL and video
 * path for currentIndex and downloads the file, while CountdownHandler takes its progress.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.TextView;
import android.widget.VideoView;

import app.model.ImageItem;

import java.util.ArrayList;

/**
 * 训练动作：逐个浏览训练计划的动作视频，上一个/下一个，可进入我的训练记录.
 */
public class TrainingActionActivity extends Activity {

	ArrayList<ImageItem> actionList;
	int currentIndex;
	/**
	 * Set by LoadActionTask before each download.
	 */
	boolean isLoading = false;
	VideoView videoView;
	TextView indexText;
	TextView nameText;
	String rootPath;
	/**
	 * Videos land at <storage>/valroto/train/action/<action id>.mp4, the path LoadActionTask
	 * builds.
	 */
	String downloadPath = "/valroto/train/action/";
	String downloadName;
	String downloadUrl;
	String videoPath;
	int remainingSize;
	Handler downloadHandler = new CountdownHandler(this);

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.training_action);
		actionList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("action_list");
		// Defaults to 0, the first action, when the extra is missing.
		currentIndex = getIntent().getIntExtra("arg2", 0);
		rootPath = Environment.getExternalStorageDirectory().getPath();
		videoView = (VideoView) findViewById(R.id.action_video);
		indexText = (TextView) findViewById(R.id.action_index);
		nameText = (TextView) findViewById(R.id.action_name);
		// Shown 1-based, e.g. index 0 of 5 actions reads 1 over /5.
		indexText.setText(String.valueOf(currentIndex + 1));
		((TextView) findViewById(R.id.action_count)).setText("/" + actionList.size());
		findViewById(R.id.action_prev).setOnClickListener(new PrevClickListener(this));
		findViewById(R.id.action_next).setOnClickListener(new NextClickListener(this));
		findViewById(R.id.action_records).setOnClickListener(new OpenTaskListListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		new LoadActionTask(this).execute();
	}
}
