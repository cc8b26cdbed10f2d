package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

/**
 * Pull down (1) reloads the whole list; scrolling to the end (2) stores any new pages but leaves
 * the list as it is.
 */
class PrivateMessageRefreshListener implements PageListener {
	final PrivateMessageMyActivity activity;

	PrivateMessageRefreshListener(PrivateMessageMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int which) {
		if (which == 1 || which == 2) {
			activity.pendingRefresh = which == 1;
			activity.loading = true;
			new PrivateMessageLoadThread(activity, activity.userId).start();
		}
	}
}
