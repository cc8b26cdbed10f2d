package com.valroto.exercise;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import model.ActivityItem;
import order.CommentListener;

/**
 * An event (topic) page: its web page from "action_url" and the posts under its "activity_id",
 * a page at a time, with a button to write a post about it, refused once the day after its
 * "activitytime" (yyyy-MM-dd) has begun.
 */
public class ActivityInfoWebView extends Activity {
	SportsApp app;
	SportsApp session;
	SportsApp sportsApp;
	String titleName;
	String actionUrl;
	int activityId;
	/** The page asked for last: 0 on a reload, one more for each next page. */
	int pageIndex = 0;
	int listType = 0;
	Date currentTime;
	Date endTime;
	long clickTime;
	String clickTimeText;
	final List<CommentListener> dataList = new ArrayList<CommentListener>();
	final List<ActivityItem> activityList = new ArrayList<ActivityItem>();
	CopyFindOtherMoreAdapter adapter;
	PullToRefreshListView refreshListView;
	PullToRefreshListView pullRefreshView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_webview);
		app = session = sportsApp = (SportsApp) getApplication();
		titleName = getIntent().getStringExtra("title_name");
		actionUrl = getIntent().getStringExtra("action_url");
		Serializable id = getIntent().getSerializableExtra("activity_id");
		activityId = id == null ? 0 : ((Number) id).intValue();
		currentTime = new Date();
		endTime = new Date(Long.MAX_VALUE);
		String time = getIntent().getStringExtra("activitytime");
		if (time != null) {
			try {
				endTime = new SimpleDateFormat("yyyy-MM-dd").parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		((TextView) findViewById(R.id.activity_info_title)).setText(titleName);
		webView = (WebView) findViewById(R.id.activity_info_web);
		webView.setWebViewClient(new WebViewClient());
		if (actionUrl != null && actionUrl.length() > 0)
			webView.loadUrl(actionUrl);
		refreshListView = pullRefreshView = (PullToRefreshListView) findViewById(R.id.activity_info_list);
		ListView listView = refreshListView.getRefreshableView();
		adapter = new CopyFindOtherMoreAdapter(this, activityList, dataList, app, 0, 1);
		listView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new ActivityInfoRefreshListener(this));
		findViewById(R.id.activity_info_send).setOnClickListener(new SendMsgClickListener(this));
		findViewById(R.id.activity_info_refresh).setOnClickListener(new WebViewTimeClickListener(this));
		findViewById(R.id.activity_info_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new LoadListTask(this).execute();
		new ActivityInfoTask(this).execute();
		loadData();
	}

	/** Loads the page pageIndex of the event's posts. */
	void loadData() {
		new ActivityInfoLoadTask(this).execute();
	}

	/** Reloads the web page and the posts from the first page. */
	void refreshPage() {
		currentTime = new Date(clickTime);
		if (actionUrl != null && actionUrl.length() > 0)
			webView.reload();
		pageIndex = 0;
		loadData();
	}
}
