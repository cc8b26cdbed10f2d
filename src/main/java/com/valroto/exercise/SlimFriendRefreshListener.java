/*
 * Starts a FriendLoadThread for each paging event. Action 1 resets to page zero and sets loading,
 * so a successful result replaces the list. Action 2 clears loading, so results are appended with
 * duplicates skipped. Both actions set the static loaded flag.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

class SlimFriendRefreshListener implements PageListener {
    final SlimFriendState state;

    SlimFriendRefreshListener(SlimFriendState state) {
        this.state = state;
    }

    public void onRefresh(int action) {
        switch (action) {
            case 1: {
                state.pageNumber = 0;
                state.loading = true;
                SlimFriendState.loaded = true;
                new FriendLoadThread(state, state.pageIndex).start();
                break;
            }
            case 2: {
                state.loading = false;
                SlimFriendState.loaded = true;
                new FriendLoadThread(state, state.pageIndex).start();
                break;
            }
        }
    }
}
