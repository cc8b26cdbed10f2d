/*
 * Keeps at most one city group open in the Baidu offline list. On each expand it collapses every
 * other group index in the fragment's cityListView.
 */
package com.valroto.exercise;

import android.widget.ExpandableListView;

import java.util.List;

class BaiduGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final BaiduOfflineFragment parent;
    /**
     * Only the size of this list is used, as the number of group indices to sweep.
     */
    private final List groups;

    BaiduGroupExpandListener(BaiduOfflineFragment fragment, List groups) {
        super();
        this.parent = fragment;
        this.groups = groups;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keep only one group expanded at a time
        for (int i = 0; i < this.groups.size(); ++i) {
            if (groupPosition != i) {
                // Collapsing goes through parent.cityListView, so that must be the list this
                // listener is attached to.
                this.parent.cityListView.collapseGroup(i);
            }
        }
    }
}
