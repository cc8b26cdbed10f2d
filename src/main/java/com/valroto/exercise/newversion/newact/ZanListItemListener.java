/*
 * Page listener for the likes list that acts only on refresh type 1.
 */
package com.valroto.exercise.newversion.newact;

import com.valroto.exercise.view.PageListener;

class ZanListItemListener implements PageListener {
    final ZanListUserActivity activity;

    ZanListItemListener(ZanListUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(int type) {
        // OnSelect 1:刷新
        switch (type) {
            case 1:
                // 刷新
                if (!activity.hasMore) {
                    activity.position = 0;
                    activity.hasMore = true;
                    activity.refresh();
                } else {
                    activity.refreshListView.completeRefresh();
                }
                break;
            default:
                break;
        }
    }
}
