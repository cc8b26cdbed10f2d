/*
 * Maps pull-refresh events to loads: type 1 resets and reloads from the first page, type 2 loads
 * the next page, and other types do nothing. Each handled type shows loading, sets the refreshing
 * flag that InviteListLoader reads, and starts the loader on a new thread.
 */
package com.valroto.exercise;

import android.util.Log;

import com.valroto.exercise.view.PageListener;

class InviteRefreshListener implements PageListener {
	final InviteSportsActivity activity;

	InviteRefreshListener(InviteSportsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int type) {
		switch (type) {
		case 1:
			this.activity.showLoading(true);
			this.activity.refreshing = true;
			new Thread(new InviteListLoader(this.activity)).start();
			Log.e("setOnRefreshListener", "重新刷新！");
			break;
		case 2:
			this.activity.showLoading(true);
			this.activity.refreshing = false;
			new Thread(new InviteListLoader(this.activity)).start();
			Log.e("setOnRefreshListener", "连续加载！");
			break;
		}
	}

}
