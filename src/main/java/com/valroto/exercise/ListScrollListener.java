package com.valroto.exercise;

import android.view.View;
import android.widget.AbsListView;

/**
 * Reacts to list scroll-state changes: the first one hides the guide view, and every one calls the
 * activity's updateList. The onScroll callback is left empty, so scroll movement between state
 * changes triggers nothing.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final FindMeActivity activity;

    ListScrollListener(FindMeActivity findMeActivity) {
        this.activity = findMeActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (!this.activity.guideHidden) {
            this.activity.guideView.setVisibility(View.GONE);
            this.activity.guideHidden = true;
        }
        this.activity.updateList();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
