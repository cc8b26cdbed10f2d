/*
 * A fragment that lists friend activity in a pull-to-refresh list. Once the host activity exists,
 * onActivityCreated sets the header title, shows a loading dialog and attaches the refresh and
 * item-click listeners. It then calls loadFriends, which resets the friend collections, creates a
 * FriendStateHandler and starts a FriendLoadThread for the current pageIndex.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;

public class SlimFriendState extends Fragment implements View.OnClickListener {
	SportsApp sportsApp;
	private TextView titleView;
	PullToRefreshListView refreshListView = null;
	ListView listView = null;
	FriendAdapter2 adapter = null;
	Dialog loadingDialog = null;

	HashSet friendIds = null;

	ArrayList friends = null;
	public static boolean loaded = false;
	FriendStateHandler handler = null;

	int pageNumber = 0;
	/**
	 * Defaults to 0, which is the value passed to the first FriendLoadThread.
	 */
	int pageIndex;
	boolean loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.slim_friend_state, null);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sportsApp = (SportsApp) getActivity().getApplication();

		// The header title and friend_list are found through the host activity's view hierarchy,
		// not this fragment's inflated view alone.
		titleView = (TextView) getActivity().findViewById(
				R.id.title_header_textview);
		titleView.setText("\u597d\u53cb\u52a8\u6001");

		setupViews();

		loadFriends();

	}

	private void setupViews() {
		loadingDialog = new Dialog(getActivity(),
				R.style.loading_dialog_style_name);
		View loadingView = getActivity().getLayoutInflater().inflate(
				R.layout.loading_view, null);
		TextView ctv = (TextView) loadingView.findViewById(R.id.textview);
		ctv.setText(R.string.loading_string);
		// Makes the dialog 80% of the screen width; for a ScreenWidth of 1080, the minimum width
		// is 864.
		loadingView.setMinimumWidth((int) (0.8 * SportsApp.ScreenWidth));
		loadingDialog.setContentView(loadingView);
		// Shown before loadFriends starts the thread, so it is already visible during the first
		// load.
		loadingDialog.show();

		refreshListView = (PullToRefreshListView) getActivity().findViewById(
				R.id.friend_list);

		// set listener
		refreshListView
				.setOnRefreshListener(new SlimFriendRefreshListener(this));

		listView = refreshListView.getRefreshableView();

		listView.setOnItemClickListener(new SlimFriendItemListener(this));

	}

	private void loadFriends() {
		// New collections are made on each call, so every load started here begins with no friends
		// and no ids.
		friendIds = new HashSet();
		friends = new ArrayList();

		handler = new FriendStateHandler(this);

		FriendLoadThread flt = new FriendLoadThread(this, pageIndex);
		flt.start();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		}
	}
}
