/*
 * Builds a screen around a pull-to-refresh list and fills it by running LoadEventsTask on a new
 * background thread, which is given this activity. The handler and the click and refresh listeners
 * are also given the activity, and loading begins in bindListeners, before the list's listeners
 * are attached. Page start and end are reported to two analytics agents under one page name.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.DataLoader;
import com.valroto.exercise.R;
import com.valroto.exercise.view.PullToRefreshListView;
import com.norriro.agent.sdk.android.YDAgent;

import java.util.ArrayList;

public class DoubiActivity extends AbstractBaseActivity {
	
	ArrayList items = new ArrayList();
	ListView listView;
	LinearLayout emptyLayout;
	
	DoubiAdapter adapter;
	SportsApp application;
	
	SportsApp sportsApp;
	
	/**
	 * Set from the "typeid" intent extra, or -1 when the extra is absent.
	 */
	int typeId;
	int pageIndex = 0;
	DataLoader dataLoader = null;
	PullToRefreshListView refreshListView = null;
	//Handlers
	Handler handler = new DoubiHandler(this);
	
	@Override
	public void initViews() {
		setContentLayout(R.layout.layout_doubi);
		refreshListView = (PullToRefreshListView) findViewById(R.id.doubi_lv);
		// Click handling is attached to this inner list, while refresh events are set on the
		// wrapper.
		listView = refreshListView.getRefreshableView();
		emptyLayout = (LinearLayout)findViewById(R.id.empty_lay);
		
		application = (SportsApp) getApplication();
		sportsApp = SportsApp.getInstance();
		
		dataLoader = new DataLoader(getApplication());
		dataLoader.setType(3);
	}
	@Override
	public void readIntent(Intent data) {
		model = getResources().getString(R.string.new_doubi);
		typeId = getIntent().getIntExtra("typeid", -1);
	}
	@Override
	public void bindListeners() {
		loadData();
		// click item
		listView.setOnItemClickListener(new InfoItemClickListener(this));
		// Listview Refresh
		refreshListView.setOnRefreshListener(new DoubiRefreshListener(this));
	}
	/**
	 * YDAgent Resume 
	 */
	@Override
	public void onResumeTracking() {
		// Both agents get the same page name, which onPauseTracking ends in reverse order.
		MobclickAgent.onPageStart("Shen_webViewClass");
		YDAgent.appAgent().onPageStart("Shen_webViewClass");
	}
	/**
	 * YDAgent Pause 
	 */
	@Override
	public void onPauseTracking() {
		YDAgent.appAgent().onPageEnd("Shen_webViewClass");
		MobclickAgent.onPageEnd("Shen_webViewClass");
	}
	@Override
	public void releaseResources() {

	}
	
	// 初始化数据
	public void loadData() {
		// Loading runs off the UI thread, and each call starts a separate thread.
		final Thread appThread = new Thread(new LoadEventsTask(this));
		appThread.start();
	}
}
