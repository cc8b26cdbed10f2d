/*
 * Pull-to-refresh listener whose mode is chosen by the constructor used: it serves either a
 * PrivateMessageFragment or a HistoryActivity page. In history mode every state resets the page's
 * state entry and starts a LoadHistoryTask. In fragment mode, state 1 sets isRefresh and state 2
 * sets isLoadMore, each clearing the other; both raise the static refreshing flag and start a
 * LoadMessagesThread, and any other state does nothing.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

class RefreshListener implements PageListener {
    final PrivateMessageFragment fragment;

    RefreshListener(PrivateMessageFragment fragment)
    {
        this.fragment = fragment;
        this.history = null;
    }

    /** The other history's tab: 1 reads it again from its first page, 2 loads its next page. */
    final HistoryActivity history;
    private int page;

    RefreshListener(HistoryActivity history, int page) {
        this.fragment = null;
        this.history = history;
        this.page = page;
    }

    @Override
    public void onRefresh(int state) {
        if (history != null) {
            // On a refresh the page's cached rows and count are cleared, and the adapter is
            // redrawn only when that page is the one on screen.
            if (state == 1) {
                ((java.util.ArrayList) history.dataByPage.get(page)).clear();
                history.countByPage.put(page, 0);
                if (page == history.currentPage) {
                    history.listAdapter.refresh();
                    history.listAdapter.notifyDataSetChanged();
                }
            }
            history.stateByPage.put(page, 0);
            new LoadHistoryTask(history, page).start();
            return;
        }
        switch (state) {
            case 1:
                fragment.isLoadMore = false;
                fragment.isRefresh = true;
                PrivateMessageFragment.refreshing = true;
                new LoadMessagesThread(fragment, fragment.userId).start();
                break;
            case 2:
                fragment.isLoadMore = true;
                fragment.isRefresh = false;
                PrivateMessageFragment.refreshing = true;
                new LoadMessagesThread(fragment, fragment.userId).start();
                break;
        }
    }
}
