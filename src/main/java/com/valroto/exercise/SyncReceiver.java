package com.valroto.exercise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When records have been synced, the history's current tab is read again from its first page. */
class SyncReceiver extends BroadcastReceiver {
	final HistoryActivity activity;

	SyncReceiver(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		new RefreshListener(activity, activity.currentPage).onRefresh(1);
	}
}
