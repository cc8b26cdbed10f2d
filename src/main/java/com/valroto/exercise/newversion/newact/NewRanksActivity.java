/*
 * Shows rankings. initViews adds a header row, sets the layout, gives back and home ids 111 and
 * 112, registers with the app, measures the tab indicator, builds a loading dialog, and sets up a
 * two-page ViewPager. The pager holds FriendFragment then RankGridFragment and opens on the second
 * page; it also shows yesterday's date and wires the two tab labels. onPageResume stores a start
 * time, and onPagePause reports the duration and dismisses dialogs. clearReferences empties the
 * maps and unregisters from the app.
 */
package com.valroto.exercise.newversion.newact;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseOtherActivity;
import com.valroto.exercise.FriendFragment;
import com.valroto.exercise.R;
import com.valroto.exercise.RankGridFragment;
import com.valroto.exercise.ToastHandler;
import com.valroto.exercise.view.PullToRefreshGridView;
import com.norriro.agent.sdk.android.YDAgent;

import com.valroto.exercise.util.ChannelUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewRanksActivity extends AbstractBaseOtherActivity implements
		View.OnClickListener {
	ProgressDialog loadingDialog;

	TextView leftTab;
	TextView rightTab;
	private ArrayList fragments;
	int itemWidth;
	ImageView imageView;

	private Context context;
	SportsApp app;

	private PullToRefreshGridView refreshGridView;

	ViewPager viewPager;

	int currentPage = 1;
	int pageLimit = 2;

	private Map cacheMap = new HashMap();
	private Map tempMap = new HashMap();

	private GridView gridView;

	private Dialog dialog;

	ToastHandler adapter = null;

	private TextView dateText;

	private SportsApp sportsApp;

	/**
	 * Builds the spinner dialog on first use; canceling it triggers RanksDismissListener. show or
	 * hide it depending on the flag.
	 */
	private void showLoading(boolean show) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog
					.setMessage(getResources().getString(R.string.hint_loading));
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setOnCancelListener(new RanksDismissListener(this));
		}

		if (show) {
			loadingDialog.show();
		} else {
			loadingDialog.dismiss();
		}
	}

	/**
	 * The line_image drawable must be a BitmapDrawable, or the cast fails.
	 */
	private void initImageWidth() {
		imageView = (ImageView) findViewById(R.id.line_image);
		Drawable drawable = imageView.getDrawable();
		BitmapDrawable bitDrawable = (BitmapDrawable) drawable;
		int width = bitDrawable.getBitmap().getWidth();
		// itemWidth is the indicator bitmap's width plus 2 dp of spacing.
		itemWidth = width + SportsApp.getInstance().dip2px((float) 2);
	}

	private void initDialog() {
		dialog = new Dialog(context, R.style.CustomProgressDialog);

		LayoutInflater layoutInflater = this.getLayoutInflater();
		View dialogview = layoutInflater.inflate(R.layout.progress_dialog, null);
		TextView textView = (TextView) dialogview.findViewById(R.id.hintView);
		textView.setText(R.string.hint_loading);
		dialogview
				.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8D));
		dialog.setContentView(dialogview);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
	}

	private void initDateText() {

		dateText = (TextView) findViewById(R.id.date_text);
		String text = getYesterdayDate();
		dateText.setText(text.toString());

	}

	@Override
	public void readIntent(Intent intent) {
		title = this.getString(R.string.rank_title);
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void initViews() {

		View layout = LayoutInflater.from(this).inflate(
				R.layout.setting_list_item_person_new, null);
		this.headerLayout.addView(layout); // 添加内容
		this.setContentLayout(R.layout.new_ranks);
		backButton.setId(111);
		backButton.setOnClickListener(this);
		homeButton.setId(112);
		homeButton.setOnClickListener(this);
		// showLoading and initDialog build dialogs on context, so they must run after this
		// assignment.
		this.context = this;

		this.app = (SportsApp) getApplication();
		// Paired with removeActivity in clearReferences.
		this.app.addActivity(this);

		initImageWidth();

		adapter = new ToastHandler(this);

		initDialog();
		initViewPager();

	}

	@Override
	public void onPageResume() {
		startTime = ChannelUtil.currentTime();
		Analytics.onPageStart("RankActivity");
		YDAgent.appAgent().onPageStart("RankActivity");
	}

	@Override
	public void onPagePause() {
		// Dismisses both dialogs so none is left showing while the page is paused.
		showLoading(false);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (refreshGridView != null) {
			refreshGridView = null;
		}

		if (gridView != null) {
			gridView.setAdapter(null);
			gridView = null;
		}

		// Reports time since the start stamp taken in onPageResume.
		ChannelUtil.reportDuration(this, 1, startTime);
		Analytics.onPageEnd("RankActivity");
		YDAgent.appAgent().onPageEnd("RankActivity");
	}

	@Override
	public void clearReferences() {
		// Each map is nulled after clearing, and the null checks make a repeated call skip them.
		if (cacheMap != null) {
			cacheMap.clear();
			cacheMap = null;
		}
		if (tempMap != null) {
			tempMap.clear();
			tempMap = null;
		}
		if (gridView != null) {
			gridView.setAdapter(null);
			gridView = null;
		}

		this.app.removeActivity(this);
		this.sportsApp = null;

	}

	public void initViewPager() {
		viewPager = (ViewPager) findViewById(2131428499);

		fragments = new ArrayList();
		FriendFragment friendFragment = new FriendFragment();
		RankGridFragment rankFragment = new RankGridFragment();
		fragments.add(friendFragment);
		fragments.add(rankFragment);
		viewPager.setAdapter(new RanksPagerAdapter(this,
				getSupportFragmentManager(), fragments));

		// Opens on the rank page at index 1.
		viewPager.setCurrentItem(1);
		// A limit of 2 keeps both pages alive while switching.
		viewPager.setOffscreenPageLimit(2);

		viewPager.setOnPageChangeListener(new RankPageChangeListener(this));

		// The date label is filled as part of pager setup, so it needs the layout already set.
		initDateText();

		leftTab = (TextView) findViewById(R.id.lefttab);
		rightTab = (TextView) findViewById(R.id.righttab);

		// Indexes 0 and 1 match the positions of the two fragments.
		leftTab.setOnClickListener(new RankTabClickListener(this, 0));
		rightTab.setOnClickListener(new RankTabClickListener(this, 1));

	}

	/**
	 * Subtracts one day from now and formats it as year.month.day.
	 */
	public String getYesterdayDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");

		Calendar c = Calendar.getInstance();
		long todayStamp = c.getTimeInMillis();
		// 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int before widening.
		long yesterdayStamp = todayStamp - 1 * 24 * 60 * 60 * 1000;
		Date yesterday = new Date(yesterdayStamp);

		return format.format(yesterday);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 111:
		case 112:
			new RanksSessionThread(this).start();
			finish();
			break;
		}
	}

	/**
	 * Set in onPageResume and read in onPagePause.
	 */
	private long startTime = 0;

}
