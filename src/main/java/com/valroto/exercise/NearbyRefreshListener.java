package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

/** Pulled down (1): the nearby list again from page 0; at the end (2): the next page, one at a time. */
class NearbyRefreshListener implements PageListener {
	final NearbyActivity page;

	NearbyRefreshListener(NearbyActivity page) {
		this.page = page;
	}

	public void onRefresh(int which) {
		if (which == 1) {
			page.refreshing = true;
			page.pageSize = 0;
		} else if (which == 2 && !page.loadingMore) {
			page.loadingMore = true;
			page.pageSize = page.pageSize + 1;
		} else {
			return;
		}
		new NearbyLoadThread(page).start();
	}
}
