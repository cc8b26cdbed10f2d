package com.valroto.exercise.newversion.act;

import com.valroto.exercise.view.PageListener;

/** 1 reloads the list from the first page, 2 adds the next page. */
class DoubiRefreshListener implements PageListener {
	final DoubiActivity activity;

	DoubiRefreshListener(DoubiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int action) {
		if (action == 1) {
			activity.pageIndex = 0;
		} else {
			activity.pageIndex++;
		}
		activity.loadData();
	}
}
