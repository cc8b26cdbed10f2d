/*
 * Shows a ranking page as a fragment with two swipeable tabs: a ViewPager holding a FriendFragment
 * and a RankGridFragment, two tab labels that switch pages, and a label with yesterday's date.
 * onInitView registers the fragment as the host activity's current page and sets its title.
 * onLoadData then builds the views, loading dialog, pager and tab listeners. onResumePage and
 * onPausePage bracket one timed analytics session sharing statsStart, and pause and destroy
 * release dialogs, the grid adapter and the two caches.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.valroto.exercise.util.ChannelUtil;

public class RankActivity extends BaseFragment {
	/**
	 * Logo bitmap width plus 2dp in pixels, set in onLoadData; for a 100px bitmap where dip2px(2)
	 * gives 4, it becomes 104.
	 */
	int imageWidth;
	private GridView rankGrid;
	private Dialog loadingDialog;
	private SportsApp sportsApp;

	int pageIndex = 0;
	int pageCount = 2;
	private TextView dateView;

	TextView tabOne;
	TextView tabTwo;

	ViewPager viewPager;
	private ArrayList fragments;

	ProgressDialog progressDialog;

	private PullToRefreshGridView refreshGrid;
	ImageView logoImage;
	private Map itemCache = new HashMap();

	private Map rowCache = new HashMap();

	private RankGridAdapter gridAdapter = null;

	/**
	 * Set from ChannelUtil.now() on every resume and passed to recordDuration on the next pause,
	 * so each recorded duration covers one visible session; it stays 0 until the first resume.
	 */
	private long statsStart = 0;

	@Override
	public final void onInitView() {
		((MainFragmentActivity) getActivity()).currentPage = this;
		pageTitle = getString(R.string.activity_rank);
	}

	@Override
	public final void onLoadData() {
		LayoutInflater factory = LayoutInflater.from(getActivity());
		View loginView = factory.inflate(R.layout.activity_rank, null);

		// Every later lookup goes through getActivity().findViewById, which can find these views
		// only after they are attached to the activity's hierarchy here.
		contentLayout.addView(loginView);
		setTitleLayout(R.layout.title);

		logoImage = (ImageView) getActivity().findViewById(R.id.imageView3);
		// The cast needs the logo's drawable to be a BitmapDrawable.
		imageWidth = ((BitmapDrawable)logoImage.getDrawable()).getBitmap().getWidth() + SportsApp.getInstance().dip2px(2);
		gridAdapter = new RankGridAdapter(getActivity());

		loadingDialog = new Dialog(getActivity(), R.style.dialog);
		View v = getActivity().getLayoutInflater().inflate(R.layout.layout_loading_dialog, null);

		TextView tv = (TextView) v.findViewById(R.id.tipTextView);
		tv.setText(R.string.info_loaddata);

		// The dialog is at least 80% of the screen width, for example 864px on a 1080px-wide
		// screen.
		v.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		loadingDialog.setContentView(v);
		// The back key can cancel the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

		viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
		fragments = new ArrayList();
		FriendFragment fragment1 = new FriendFragment();
		RankGridFragment fragment2 = new RankGridFragment();
		
		fragments.add(fragment1);
		fragments.add(fragment2);
	
		// The child fragment manager nests both pages inside this fragment, and list order is page
		// order: 0 is the friend page, 1 is the rank grid.
		viewPager.setAdapter(new RankPagerAdapter(this, getChildFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps both pages alive, so switching tabs does not recreate either
		// fragment.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
		
		// The text below subtracts 86,400,000 ms (24 hours) from the current time and formats the
		// result as yyyy.MM.dd.
		dateView = (TextView) getActivity().findViewById(R.id.text_rankdate);
	
		// 显示前一天的日期
		dateView.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(Calendar.getInstance().getTimeInMillis()-24*60*60*1000)).toString());

		tabOne = (TextView)getActivity().findViewById(R.id.textView1);
		tabTwo = (TextView)getActivity().findViewById(R.id.textView2);

		// The indices 0 and 1 given to each listener match the pager positions set up above.
		tabOne.setOnClickListener(new TabClickListener(this, 0));
		tabTwo.setOnClickListener(new TabClickListener(this, 1));
	}

	@Override
	public final void onResumePage() {
		statsStart = ChannelUtil.now();
		MobclickAgent.onPageStart("RankActivity");
	}

	@Override
	public final void onPausePage() {
		// The progress dialog is built on the first pause only and reused on later pauses.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(getResources().getString(R.string.info_loaddata));
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		
		progressDialog.dismiss();

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (refreshGrid != null) {
			refreshGrid = null;
		}
		// Detaching the adapter before dropping the grid reference lets the grid release its
		// adapter.
		if (rankGrid != null) {
			rankGrid.setAdapter(null);
			rankGrid = null;
		}
		
		// Closes the session opened in onResumePage using that resume's start time.
		ChannelUtil.recordDuration(getActivity(), 1, statsStart);
		MobclickAgent.onPageEnd("RankActivity");
	}

	@Override
	public final void onDestroyPage() {
		// The caches are cleared and set to null only when the page is destroyed, not when it
		// pauses.
		if (itemCache != null) {
			itemCache.clear();
			itemCache = null;
		}
		if (rowCache != null) {
			rowCache.clear();
			rowCache = null;
		}
		if (rankGrid != null) {
			rankGrid.setAdapter(null);
			rankGrid = null;
		}

		sportsApp = null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
