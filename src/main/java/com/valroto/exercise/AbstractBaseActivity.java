package com.valroto.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

/**
 * Template for the app's screens: a header (back and home buttons, title, right buttons) above a
 * content area. The subclasses come from several versions of this class and name its hooks
 * differently; onCreate calls every name in this order: read the intent, prepare, build the
 * views, bind the listeners, load the data. The page hooks follow onStart/onResume/onPause/onStop,
 * the release hooks onDestroy. The screens that read their intent in parseIntent load their data
 * (which sets the layout) before initView; the others build it in initView before initData.
 */
public abstract class AbstractBaseActivity extends FragmentActivity {

	public final String tag = getClass().getSimpleName();
	/** The header's title: the intent hooks set one of these names. */
	public String title;
	public String titleText;
	public String pageTitle;
	public String model;
	protected SportsApp app;
	protected SportsApp sportsApp;
	protected RelativeLayout titleBar;
	protected LinearLayout backLayout;
	protected ImageButton backButton;
	protected ImageButton exitButton;
	protected ImageButton homeButton;
	protected ImageButton closeButton;
	protected LinearLayout titleLayout;
	protected LinearLayout headerLayout;
	protected TextView titleView;
	protected LinearLayout rightButtonLayout;
	protected LinearLayout contentLayout;
	private boolean dataFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_title_activity);
		titleBar = (RelativeLayout) findViewById(R.id.base_title_bar);
		backLayout = (LinearLayout) findViewById(R.id.base_back_layout);
		backButton = exitButton = (ImageButton) findViewById(R.id.base_back);
		homeButton = closeButton = (ImageButton) findViewById(R.id.base_home);
		titleLayout = headerLayout = (LinearLayout) findViewById(R.id.base_title_layout);
		titleView = (TextView) findViewById(R.id.base_title);
		rightButtonLayout = (LinearLayout) findViewById(R.id.base_right_layout);
		contentLayout = (LinearLayout) findViewById(R.id.base_content);
		BackButtonListener backListener = new BackButtonListener(this);
		backButton.setOnClickListener(backListener);
		backLayout.setOnClickListener(backListener);

		Intent intent = getIntent();
		parseIntent(intent);
		setTitleFromIntent(intent);
		readIntentTitle(intent);
		handleIntent(intent);
		readIntent(intent);
		initIntentParam(intent);
		readIntentExtras(intent);
		initIntent(intent);
		onReadIntent(intent);
		onParseIntent(intent);
		initMapStorage(intent);
		String[] titles = { title, titleText, pageTitle, model };
		for (String t : titles) {
			if (t != null) {
				titleView.setText(t);
			}
		}

		onPrepare();
		initAppContext();
		initContent();
		if (dataFirst) {
			initData();
			initView();
		} else {
			initView();
			initData();
		}
		initViews();
		initLayout();
		setupView();
		onInitViews();
		onInitView();
		initSensor();
		bindListeners();
		initListeners();
		initListener();
		onInitListeners();
		loadData();
		onLoadData();
		onRestoreState();
	}

	public void parseIntent(Intent intent) {
		dataFirst = false;
	}

	/** Puts the layout into the content area below the header. */
	public void setContentLayout(int layoutResId) {
		View view = LayoutInflater.from(this).inflate(layoutResId, null);
		contentLayout.removeAllViews();
		contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Shows a button on the right of the header. */
	public void showRightBtn(View view) {
		rightButtonLayout.removeAllViews();
		rightButtonLayout.addView(view);
	}

	public void addRightView(ImageButton button) {
		showRightBtn(button);
	}

	/** Shows the image in place of the back button. */
	public void showBaxkbtn(ImageView image) {
		backButton.setVisibility(View.GONE);
		backLayout.addView(image, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		onPageStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onPageResume();
		onResumeTracking();
		onResumePage();
		loadStartTime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPagePause();
		onPauseTracking();
		onPausePage();
		saveStartTime();
	}

	@Override
	protected void onStop() {
		super.onStop();
		onPageStop();
		onPageEnd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onReleaseResources();
		releaseResources();
		onPageDestroy();
		onDestroyPage();
		clearReferences();
		releaseWebView();
		releaseMap();
		onRelease();
		resetState();
	}

	public void setTitleFromIntent(Intent intent) {
	}

	public void readIntentTitle(Intent intent) {
	}

	public void handleIntent(Intent intent) {
	}

	public void readIntent(Intent intent) {
	}

	public void initIntentParam(Intent intent) {
	}

	public void readIntentExtras(Intent intent) {
	}

	public void initIntent(Intent intent) {
	}

	public void onReadIntent(Intent intent) {
	}

	public void onParseIntent(Intent intent) {
	}

	public void initMapStorage(Intent intent) {
	}

	public void initView() {
	}

	public void initData() {
	}

	public void onPrepare() {
	}

	public void initAppContext() {
	}

	public void initContent() {
	}

	public void initViews() {
	}

	public void initLayout() {
	}

	public void setupView() {
	}

	public void onInitViews() {
	}

	public void onInitView() {
	}

	public void initSensor() {
	}

	public void bindListeners() {
	}

	public void initListeners() {
	}

	public void initListener() {
	}

	public void onInitListeners() {
	}

	public void loadData() {
	}

	public void onLoadData() {
	}

	public void onRestoreState() {
	}

	public void onPageStart() {
	}

	public void onPageResume() {
	}

	public void onResumeTracking() {
	}

	public void onResumePage() {
	}

	public void loadStartTime() {
	}

	public void onPagePause() {
	}

	public void onPauseTracking() {
	}

	public void onPausePage() {
	}

	public void saveStartTime() {
	}

	public void onPageStop() {
	}

	public void onPageEnd() {
	}

	public void onReleaseResources() {
	}

	public void releaseResources() {
	}

	public void onPageDestroy() {
	}

	public void onDestroyPage() {
	}

	public void clearReferences() {
	}

	public void releaseWebView() {
	}

	public void releaseMap() {
	}

	public void onRelease() {
	}

	public void resetState() {
	}
}
