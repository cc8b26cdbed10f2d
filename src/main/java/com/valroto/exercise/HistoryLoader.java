/*
 * Appends a page's records to dataByPage and bumps its count in countByPage, then sets its state
 * in stateByPage to 1. It refreshes the list only when that page is the one shown, and it
 * dismisses any showing dialog.
 */
package com.valroto.exercise;

import java.util.ArrayList;
import java.util.List;

/** Adds a loaded page of records to its tab's list, on the main thread. */
class HistoryLoader {
	final HistoryActivity activity;

	HistoryLoader(HistoryActivity activity) {
		this.activity = activity;
	}

	void onLoaded(int page, List records) {
		// An empty result leaves the list and count unchanged but still sets the state to 1.
		if (!records.isEmpty()) {
			((ArrayList) activity.dataByPage.get(page)).addAll(records);
			// This counts non-empty loads, not records: a load of 10 records adds 1.
			activity.countByPage.put(page, (Integer) activity.countByPage.get(page) + 1);
		}
		activity.stateByPage.put(page, 1);
		if (page == activity.currentPage) {
			activity.listAdapter.refresh();
			activity.listAdapter.notifyDataSetChanged();
			activity.refreshListView.onRefreshComplete();
		}
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
}
