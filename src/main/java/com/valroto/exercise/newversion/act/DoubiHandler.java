/*
 * Applies the results the loading task posts to the coin list on the UI thread. Every message
 * first ends the pull-to-refresh spinner. It then either merges a page into the activity's items
 * list or steps the page index back.
 */
package com.valroto.exercise.newversion.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.R;

import java.util.List;

/** 1: a page came (the first page replaces the list; an empty later page ends it); 2: loading failed, the page stays. */
class DoubiHandler extends Handler {
	final DoubiActivity activity;

	DoubiHandler(DoubiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshListView.onRefreshComplete();
		if (msg.what == 1) {
			List page = (List) msg.obj;
			// Page 0 is a reload, so the old rows go. An empty later page means the end: the index
			// steps back, so the next pull asks for that page again.
			if (activity.pageIndex == 0) {
				activity.items.clear();
			} else if (page.isEmpty()) {
				activity.pageIndex--;
			}
			activity.items.addAll(page);
			// The adapter is made for the first page and only notified after that.
			if (activity.adapter == null) {
				activity.adapter = new DoubiAdapter(activity, activity.items);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			activity.emptyLayout.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
		} else if (msg.what == 2) {
			// The failed page's index is undone so a new pull retries it; page 0 stays at 0.
			if (activity.pageIndex > 0) {
				activity.pageIndex--;
			}
			Toast.makeText(activity, R.string.connect_network, Toast.LENGTH_SHORT).show();
		}
	}
}
