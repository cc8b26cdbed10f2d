/*
 * Turns paging events into reloads of an ActivityList. Action 1 empties the items and reloads from
 * page zero, and action 2 moves one page on and loads again.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

class ActivityListListener implements PageListener {
    final ActivityList list;

    ActivityListListener(ActivityList list) {
        this.list = list;
    }

    public void onRefresh(int action) {
        switch (action) {
            case 1: {
                list.items.clear();
                list.pageNumber = 0;
                list.loadActivities();
                break;
            }
            case 2: {
                // Unlike action 1, this keeps the items already in the list.
                list.pageNumber = list.pageNumber + 1;
                list.loadActivities();
                break;
            }
        }
    }
}
