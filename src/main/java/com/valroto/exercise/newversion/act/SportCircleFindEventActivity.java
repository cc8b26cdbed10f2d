package com.valroto.exercise.newversion.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;
import com.valroto.exercise.view.PageListener;
import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import order.TopicInfo;
import order.TopicPost;

/**
 * A topic with its posts: the topic's picture and text above, its posts newest first (tab 1) or
 * hot (tab 2) below, a page at a time. A post is voted for or against, and its author's picture
 * opens the post.
 */
public class SportCircleFindEventActivity extends Activity {
	Context context;
	SportsApp app;
	final FindEventHandler handler = new FindEventHandler(this);
	RequestTask adapter;
	final PageListener pageListener = new LoadMoreListener(this);
	/** How many loads have run; the first one sets up the header and the list. */
	int loadCount;
	int page;
	final int pageSize = 10;
	int tabType = 1;
	TopicInfo sayResult;
	List<TopicPost> events = new ArrayList<TopicPost>();
	List<TopicPost> hotEvents = new ArrayList<TopicPost>();
	ImageLoader imageLoader;
	ImageLoader avatarLoader;
	ImageView avatarView;
	TextView contentView;
	PullToRefreshListView listView;
	PullToRefreshListView loader;
	ProgressDialog dialog;
	Animation fadeAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_circle_find_event);
		context = this;
		app = (SportsApp) getApplication();
		imageLoader = new ImageLoader(this);
		avatarLoader = new ImageLoader(this);
		avatarLoader.setLoadMode(1);
		avatarView = (ImageView) findViewById(R.id.find_event_avatar);
		contentView = (TextView) findViewById(R.id.find_event_content);
		listView = loader = (PullToRefreshListView) findViewById(R.id.find_event_list);
		fadeAnimation = new AlphaAnimation(1, 0);
		fadeAnimation.setDuration(1000);
		findViewById(R.id.find_event_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.find_event_new).setOnClickListener(new TabListener(1));
		findViewById(R.id.find_event_hot).setOnClickListener(new TabListener(2));
		dialog = ProgressDialog.show(this, null, getString(R.string.loding), true, true);
		pageListener.onRefresh(1);
	}

	/** Shows the posts of one tab: 1 newest, 2 hot. */
	private class TabListener implements View.OnClickListener {
		private final int type;

		TabListener(int type) {
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			tabType = type;
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}
	}
}
