/*
 * Inflates the event list, attaches its refresh listener and starts the first load with the
 * progress view shown. hideProgress hides that view again.
 */
package com.valroto.exercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.valroto.exercise.view.PullToRefreshListView;

import model.ActivityItem;

/** The events, a page at a time: pulled down it reloads, scrolled to its end it loads the next page. */
public class ActivityList extends Fragment {
	final List<ActivityItem> activityItems = new ArrayList<ActivityItem>();
	/**
	 * Another name for activityItems, not a copy: both fields point at one list, so a change
	 * through either shows in the other.
	 */
	final List<ActivityItem> items = activityItems;
	int pageNumber = 0;
	MsgListAdapter adapter;
	PullToRefreshListView refreshListView;
	ListView listView;
	View emptyView;
	View progressView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.activity_list, container, false);
		refreshListView = (PullToRefreshListView) root.findViewById(R.id.activity_list_list);
		listView = refreshListView.getRefreshableView();
		emptyView = root.findViewById(R.id.activity_list_empty);
		progressView = root.findViewById(R.id.activity_list_progress);
		refreshListView.setOnRefreshListener(new ActivityListListener(this));
		// Called only after progressView is found, because loadActivities makes it visible.
		loadActivities();
		return root;
	}

	void loadActivities() {
		// Shown before the task starts and stays visible until hideProgress runs.
		progressView.setVisibility(View.VISIBLE);
		new MsgListLoadTask(this).execute();
	}

	void hideProgress() {
		progressView.setVisibility(View.GONE);
	}
}
