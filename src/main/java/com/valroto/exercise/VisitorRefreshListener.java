package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

/** 1 reloads the visitors from the first page, 2 adds the next page. */
class VisitorRefreshListener implements PageListener {
	final VisitorMyActivity activity;

	VisitorRefreshListener(VisitorMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int action) {
		if (action == 1) {
			activity.pageIndex = 0;
			activity.isLoading = true;
		} else {
			activity.isLoading = false;
		}
		new VisitorLoadThread(activity, activity.userId).start();
	}
}
