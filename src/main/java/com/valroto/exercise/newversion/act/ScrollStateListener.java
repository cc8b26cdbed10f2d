/*
 * On the first scroll state change it hides the fragment's loading view and sets hintHidden, so
 * the hide never repeats. On every state change it then calls refreshScrollState. onScroll is
 * empty, so scroll position alone triggers nothing.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final FindFriendsFragment owner;

    ScrollStateListener(FindFriendsFragment paramFindFriendsFragment) {
        this.owner = paramFindFriendsFragment;
    }

    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        if (!this.owner.hintHidden) {
            this.owner.loadingView.setVisibility(View.GONE);
            this.owner.hintHidden = true;
        }
        this.owner.refreshScrollState();
    }
}
