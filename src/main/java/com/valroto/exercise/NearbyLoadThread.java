package com.valroto.exercise;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.login.QueryCache;

import java.util.List;

/**
 * Fetches a page (pageSize) of the nearby users: the search results while QueryCache holds a
 * keyword, else the plain nearby list. Page 0 replaces the list, later pages add to it; the map's
 * markers are drawn again once the map is shown.
 */
class NearbyLoadThread extends Thread {
	final NearbyActivity page;

	NearbyLoadThread(NearbyActivity page) {
		this.page = page;
	}

	public void run() {
		List list = null;
		String keyword = QueryCache.keyword;
		try {
			if (keyword != null && keyword.length() > 0) {
				list = ApiClient.searchNearbyUsers(page.pageSize, page.sportsApp.getSessionId(), keyword);
			} else {
				list = ApiClient.getNearbyUsers(page.pageSize, page.sportsApp.getSessionId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final List users = list;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				show(users);
			}
		});
	}

	void show(List users) {
		if (page.listView == null) {
			return;
		}
		page.refreshList.onRefreshComplete();
		page.refreshing = false;
		page.loadingMore = false;
		if (page.loadingDialog != null && page.loadingDialog.isShowing()) {
			page.loadingDialog.dismiss();
		}
		if (users == null) {
			// a failed next page is asked for again by the next load-more
			if (page.pageSize > 0) {
				page.pageSize--;
			}
			Toast.makeText(page.context, R.string.network_error, Toast.LENGTH_SHORT).show();
			return;
		}
		if (page.pageSize == 0) {
			page.nearbyUsers.clear();
		}
		page.nearbyUsers.addAll(users);
		if (!page.initialized) {
			page.listView.setAdapter(page.userAdapter);
			page.initialized = true;
		}
		page.userAdapter.notifyDataSetChanged();
		page.emptyLayout.setVisibility(page.nearbyUsers.isEmpty() ? View.VISIBLE : View.GONE);
		if (page.baiduMap != null) {
			page.baiduMap.clear();
			page.markers.clear();
			page.markedUsers.clear();
			page.markOnMap();
		}
	}
}
