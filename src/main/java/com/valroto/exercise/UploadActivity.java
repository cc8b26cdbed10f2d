/*
 * A screen for submitting an upload with a preview image, a tag input and a progress bar, built on
 * the base activity's hooks. onInitViews inflates the layout, creates the uploadTask handler and a
 * RecordingState that is stopped at once, finds the views and puts a new submit button in the base
 * class's right slot; onInitListeners then wires that button and its layout. Each onStart rebuilds
 * the tag input's MaxLengthTextWatcher, built with 18, and the finish button's listeners, and
 * onStop recycles bitmap when it is set. The listener and handler objects are all constructed with
 * this activity.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.norriro.agent.sdk.android.YDAgent;

import analytics.Analytics;

public class UploadActivity extends AbstractBaseActivity implements
android.view.View.OnClickListener {

	private String description = "";
	private EditText inputText = null;
	private String lastText = "";
	private String draftText = "";
	private ImageView previewImage = null;
	Button finishButton = null;

	RecordingState uploadHelper;

	/**
	 * UI related variables
	 */
	ImageButton backButton; // 返回按钮
	TextView titleView; // 标题
	ImageButton cancelButton;
	ProgressBar progressBar; // 上传进度

	private ImageButton rightButton;

	RelativeLayout topBar; // topbar
	RelativeLayout bottomBar;

	int retryCount;

	String filePath;
	UploadResultHandler touchListener = new UploadResultHandler(this);
	Toast toast = null;
	private boolean isSubmitting = false;
	boolean firstLoad;
	
	private boolean hasImage = false;
	private boolean isCancelled = false;
	private boolean isCompressing = false;
	private boolean isPlaying = false;
	MediaPlayer mediaPlayer = null;
	private Bitmap bitmap = null;
	
	boolean uploading;
	private ToastHandler uploadTask = null;
	String uploadToken;

	int imageCount;
	Context context = null;

	SportsApp app;
	Dialog progressDialog;

	Handler handler = new UploadProgressHandler(this);
	int maxLength;
	private MaxLengthTextWatcher maxLengthWatcher = null;


	/**
	 * onInitListeners uses rightButton, which only initUploadViews creates, so it has to run after
	 * this method.
	 */
	@Override
	public void onInitViews() {
		setContentLayout(R.layout.activity_upload);
		context = this;
		app = (SportsApp) getApplication();
		uploadTask = new ToastHandler(this);
		previewImage = (ImageView) findViewById(R.id.iv_preview_image);
		initUploadViews();
	}

	@Override
	public void onReadIntent(Intent intent) {
		titleText = getResources().getString(R.string.upload_actionbar_title);
	}

	@Override
	public void onInitListeners() {

		rightButton.setOnClickListener(new StartUploadListener(this));
		rightButtonLayout.setOnClickListener(new UploadClickListener(this));
	}

	@Override
	public void onPageStart() {
		Analytics.startPage("UploadActivity");
		YDAgent.appAgent().onPageStart("UploadActivity");
	}

	@Override
	public void onPageEnd() {
		Analytics.endPage("UploadActivity");
		YDAgent.appAgent().onPageEnd("UploadActivity");
	}

	@Override
	public void onRelease() {

	}

	/**
	 * Resets retryCount, firstLoad and uploading on every call; backButton and cancelButton each
	 * get their own RecordControlListener.
	 */
	private void initUploadViews() {
		retryCount = 0;
		firstLoad = true;
		uploading = false;
		
		uploadHelper = new RecordingState();
		uploadHelper.stopAll();

		backButton = (ImageButton) findViewById(R.id.ib_actionbar_left);
		titleView = (TextView) findViewById(R.id.tv_actionbar);
		cancelButton = (ImageButton) findViewById(R.id.ib_actionbar_right);
		progressBar = (ProgressBar) findViewById(R.id.pb_upload_progress);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		topBar = (RelativeLayout) findViewById(R.id.upload_topbar);


		backButton.setOnClickListener(new RecordControlListener(this));
		
		cancelButton.setOnClickListener(new RecordControlListener(this));

		
		bottomBar = (RelativeLayout) findViewById(R.id.rl_upload_botbar);
		rightButton = new ImageButton(this);
		rightButton.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rightButton
				.setBackgroundResource(R.drawable.upload_submit_button_selector);
		// showRightBtn and rightButtonLayout come from the base class; the layout gets 17 dp of
		// right padding, converted by dip2px.
		showRightBtn(rightButton);

		rightButtonLayout.setPadding(0, 0, SportsApp.getInstance().dip2px(17), 0);

	}

	/**
	 * Called on every onStart, so the previous watcher is removed before a new one is added;
	 * otherwise each return to the screen would stack one more watcher on the same EditText.
	 * lastText records the text at that moment.
	 */
	private void setupInput() {

		Log.d("upload", "setupInput");
		inputText = (EditText) findViewById(R.id.upload_tag_input);
		inputText.setMaxLines(1);
		if (maxLengthWatcher != null)
			inputText.removeTextChangedListener(maxLengthWatcher);
		maxLengthWatcher = new MaxLengthTextWatcher(this,
				18, inputText);
		inputText.addTextChangedListener(maxLengthWatcher);
		lastText = inputText.getText().toString();
		
		finishButton = (Button) findViewById(R.id.blackIntentFinish);
		// The finish button gets a separate RecordControlListener for long click and for touch,
		// and a ResetRecordingListener for click.
		finishButton.setOnLongClickListener(new RecordControlListener(this));
		finishButton.setOnTouchListener(new RecordControlListener(this));
		Log.d("upload", "find finish button");
		finishButton.setOnClickListener(new ResetRecordingListener(this));
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onStart() {
		super.onStart();
		setupInput();
	}

	@Override
	protected void onStop() {
		// bitmap is recycled on every stop, and the field keeps its reference.
		super.onStop();
		Log.e("upload", "onStop");
		if (bitmap != null)
			bitmap.recycle();
	}

}
