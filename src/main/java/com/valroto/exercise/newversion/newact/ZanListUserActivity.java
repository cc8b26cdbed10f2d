/*
 * Lists the users tied to one record, identified by find_id and uid from the intent, in a
 * pull-to-refresh list. Setup is split across the base class hooks initIntentParam, initViews and
 * initListeners. Loading runs in a ZanListLoadTask that is started with execute(). The loading
 * flag marks a task in flight so that refresh and onPageDestroy can cancel it with cancel(true).
 * Page start and end are reported to two analytics services.
 */
package com.valroto.exercise.newversion.newact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import analytics.Analytics;

import app.model.UserDetail;
import app.social.FriendAdapter;

import com.valroto.exercise.AbstractBaseOtherActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.view.PullToRefreshListView;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;

public class ZanListUserActivity extends AbstractBaseOtherActivity {

	Dialog loadingDialog = null;
	Context context = this;
	PullToRefreshListView refreshListView = null;
	ListView listView = null;
	FriendAdapter listAdapter = null;
	int findId;
	int uid;
	ArrayList items = new ArrayList();

	private UserDetail sportUser;
	private int lastId = 0;
	SportsApp sportsApp;
	boolean hasMore;
	private ZanListLoadTask refreshTask;
	boolean loading;
	int pageIndex = 0;
	private final int stateNormal = 0x0;
	private final int stateLoading = 0x1;
	
	/**
	 * Each call creates a new task and replaces refreshTask, so only the latest task can be
	 * cancelled from this class.
	 */
	public void loadData() {
		loading = true;
		refreshTask = new ZanListLoadTask(this);
		refreshTask.execute();
	}

	final void refresh() {
		// A running load is cancelled, with interruption allowed, before the new one starts.
		if (loading) {
			refreshTask.cancel(true);
		}
		loadData();
	}

	private void findRefreshView() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.list_friend);
	}

	private void showLoadingDialog() {
		// The dialog is built once and reused; later calls only show it again.
		if (loadingDialog == null) {
			loadingDialog = new Dialog(this, R.style.CustomProgressDialog);
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(
					R.layout.custom_progress_dialog, null);
			TextView progressContent = (TextView) customView
					.findViewById(R.id.progress_content);
			progressContent.setText(R.string.data_loading);
			// The minimum width is 80% of SportsApp.ScreenWidth; for example, 1080 px gives 864.
			customView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			loadingDialog.setContentView(customView);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// Showing is skipped while the dialog is already visible or once the activity is
		// finishing, since a dialog cannot attach to a finishing window.
		if ((loadingDialog != null) && (!loadingDialog.isShowing())
				&& !((Activity) context).isFinishing()) {
			loadingDialog.show();
		}
	}

	int position =0;
	@Override
	public void initIntentParam(Intent intent) {
		titleText = getResources().getString(R.string.zan);
		if (intent != null) {
			// Missing extras default to 0; a null intent also leaves both ids at 0.
			findId = intent.getIntExtra("find_id", 0);
			uid = intent.getIntExtra("uid", 0);
		}

	}

	@Override
	public void initViews() {
		setContentLayout(R.layout.activity_friend_list_main);
		sportsApp = (SportsApp) this.getApplication();
		sportUser = sportsApp.getSportUser();
		findRefreshView();
		// refreshListView must be found first; getRefreshableView returns the inner ListView that
		// initListeners styles.
		listView = refreshListView.getRefreshableView();

	}

	@Override
	public void initListeners() {
		Drawable mDrawable = getResources().getDrawable(
				R.drawable.hequ_item_divider);
		// The loading dialog appears as soon as listeners are set up; nothing in this class starts
		// a load at that point.
		showLoadingDialog();
		listView.setDivider(mDrawable);
		listView.setDividerHeight(1);
		refreshListView.setOnRefreshListener(new ZanListItemListener(this));

	}

	@Override
	public void onPageResume() {
		Analytics.onPageStart("ZanListUserActivity");
		YDAgent.appAgent().onPageStart("ZanListUserActivity");
	}

	@Override
	public void onPagePause() {
		Analytics.onPageEnd("ZanListUserActivity");
		YDAgent.appAgent().onPageEnd("ZanListUserActivity");

	}

	@Override
	public void onPageDestroy() {
		// Cancels a load that is still in flight so the task does not keep running after the page
		// is destroyed.
		if (loading) {
			refreshTask.cancel(true);
		}
	}

}
