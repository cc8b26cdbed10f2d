/*
 * Loads ranked users page by page in an AsyncTask and shows them in a three-column pull-to-refresh
 * grid. The grid's RankGridAdapter shares the fragment's users list, so adding to that list and
 * notifying the adapter updates the cells. onCreateView starts the first load itself, and
 * onRefresh handles both the pull-down reload and the next-page load.
 */
package com.valroto.exercise;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.view.PageListener;
import com.valroto.exercise.view.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import model.RankUser;

/**
 * The ranking page of the rankings screen: users by their total rank, page by page; a cell opens
 * the user's home page.
 */
public class RankGridFragment extends Fragment implements PageListener, AdapterView.OnItemClickListener {
	final List<RankUser> users = new ArrayList<RankUser>();
	PullToRefreshGridView refreshView;
	ArrayAdapter<RankUser> adapter;
	/**
	 * This is the last page that returned at least one user; the next load-more asks for page + 1.
	 */
	int page = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rank_grid, null);
		refreshView = (PullToRefreshGridView) view.findViewById(R.id.rank_grid);
		GridView grid = refreshView.getRefreshableView();
		grid.setNumColumns(3);
		adapter = new RankGridAdapter(getActivity(), users);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		onRefresh(1);
		return view;
	}

	/** 1 reloads from the first page, 2 adds the next page. */
	@Override
	public void onRefresh(int which) {
		final int next = which == 1 ? 0 : page + 1;
		new AsyncTask<Void, Void, List>() {
			@Override
			protected List doInBackground(Void... params) {
				try {
					return ApiClient.fetchRankUsers(SportsApp.getInstance().getSessionId(), 0, next);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List result) {
				refreshView.onRefreshComplete();
				// A failed fetch (null) or a fragment no longer attached leaves the list
				// untouched, though the refresh indicator has already been stopped.
				if (result == null || getActivity() == null) {
					return;
				}
				if (next == 0) {
					users.clear();
				}
				// page moves only on a non-empty result, so at the end of the rankings the same
				// page is asked for again. With page 2, an empty page 3 keeps page at 2, and the
				// next load-more requests 3 once more.
				if (!result.isEmpty()) {
					page = next;
				}
				users.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent().setClassName(getActivity(), "com.valroto.exercise.newversion.act.PersonalPageMainActivity");
		// A grid has no header cells, so position indexes users directly.
		intent.putExtra("ID", users.get(position).getId());
		startActivity(intent);
	}
}
