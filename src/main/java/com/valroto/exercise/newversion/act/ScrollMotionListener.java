/*
 * Forwards each page change reported through IntCallback to the fragment's handlePageChange,
 * unchanged. It holds no state of its own.
 */
package com.valroto.exercise.newversion.act;

import com.valroto.exercise.util.IntCallback;

class ScrollMotionListener implements IntCallback {
    final FindFriendsFragment owner;

    ScrollMotionListener(FindFriendsFragment paramFindFriendsFragment) {
        this.owner = paramFindFriendsFragment;
    }

    public void onPageChanged(int paramInt) {
        owner.handlePageChange(paramInt);
    }
}
