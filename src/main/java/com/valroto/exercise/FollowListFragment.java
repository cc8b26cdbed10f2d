package com.valroto.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;

import app.model.UserNearby;

/**
 * The users the signed-in user follows, page by page, with a search box that searches all users
 * by name while it holds text.
 */
public class FollowListFragment extends Fragment {
	SportsApp sportsApp;
	final ArrayList<UserNearby> users = new ArrayList<UserNearby>();
	FollowAdapter adapter;
	PullToRefreshListView pullRefreshView;
	ListView listView;
	EditText searchInput;
	View emptyView;
	/** 0 the follow list, 1 a search by keyword. */
	int listMode = 0;
	int page = 0;
	String keyword = "";
	int lastLength = 0;
	boolean loading;
	boolean reloading = true;
	boolean loadInProgress;
	FeedLoadTask loadTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		sportsApp = SportsApp.getInstance();
		View view = inflater.inflate(R.layout.follow_list, null);
		searchInput = (EditText) view.findViewById(R.id.follow_search);
		emptyView = view.findViewById(R.id.follow_empty);
		pullRefreshView = (PullToRefreshListView) view.findViewById(R.id.follow_list);
		listView = pullRefreshView.getRefreshableView();
		pullRefreshView.setOnRefreshListener(new PullRefreshListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher3(this));
		refresh();
		return view;
	}

	/** Loads page `page` of the current mode unless a load is running. */
	void refresh() {
		if (loading) {
			return;
		}
		loading = true;
		loadTask = new FeedLoadTask(this);
		loadTask.execute();
	}

	void updateEmptyState() {
		emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
