/*
 * When a province group expands, it marks that group in the fragment's expandedGroups array. It
 * then collapses every other group in the given list view, sweeping up to the fragment's province
 * count.
 */
package com.valroto.exercise;

import android.widget.ExpandableListView;

class GaodeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final GaodeOfflineFragment parent;
    private final ExpandableListView listView;

    GaodeGroupExpandListener(GaodeOfflineFragment fragment, ExpandableListView listView) {
        super();
        this.parent = fragment;
        this.listView = listView;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // expandedGroups needs a slot for every group index, or this throws
        // ArrayIndexOutOfBoundsException; entries are only set to true here and are not cleared
        // when the other groups collapse.
        this.parent.expandedGroups[groupPosition] = true;
        // Keep only one group expanded at a time
        for (int i = 0; i < this.parent.provinces.size(); ++i) {
            if (groupPosition != i) {
                this.listView.collapseGroup(i);
            }
        }
    }
}
