/*
 * Maps paging events to loads for FriendListFragment2. Action 1 resets to page zero and action 2
 * moves to the next page, and each starts a new FriendLoadTask.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

class PagedListListener implements PageListener {
    final FriendListFragment2 owner;

    PagedListListener(FriendListFragment2 owner) {
        this.owner = owner;
    }

    public void onRefresh(int action) {
        switch (action) {
            case 1: {
                owner.pageNumber = 0;
                new FriendLoadTask(owner).start();
                break;
            }
            case 2: {
                owner.pageNumber = owner.pageNumber + 1;
                new FriendLoadTask((owner)).start();
                break;
            }
        }
    }
}
