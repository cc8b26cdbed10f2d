/*
 * Clears the flag of the collapsed group in the activity's groupExpanded array, which needs an
 * entry for every group position.
 */
package com.valroto.exercise;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	final OfflineMapGaodeActivity activity;

	GroupCollapseListener(OfflineMapGaodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {
		activity.groupExpanded[groupPosition] = false;
	}
}
