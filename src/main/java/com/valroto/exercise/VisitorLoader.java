/*
 * Runs on the visitor screen's thread after each load. It closes the loading dialog and the
 * pull-to-refresh state, sets the static loaded flag and shows visitorList.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/** Shows a VisitorLoadThread's page on the screen's thread. */
class VisitorLoader extends Handler {
	final VisitorMyActivity activity;

	VisitorLoader(VisitorMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog may be absent or already gone, so it is dismissed only while showing.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.refreshListView.onRefreshComplete();
		VisitorMyActivity.sIsLoaded = true;
		// The adapter is made on the first load. Later loads only notify it, since it reads the
		// same list.
		if (activity.listAdapter == null) {
			activity.listAdapter = new VisitorListAdapter(activity, activity.visitorList);
			activity.listView.setAdapter(activity.listAdapter);
		} else {
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
