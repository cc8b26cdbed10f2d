package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

/**
 * State 1 clears and refills the list from the local table. State 2 stores fetched pages but
 * leaves the list as it is. Other states are ignored.
 */
class RefreshListener implements PageListener {
    final PrivateMessageFragment fragment;

    RefreshListener(PrivateMessageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(int state) {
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
