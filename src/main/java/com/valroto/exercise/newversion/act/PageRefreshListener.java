/*
 * Handles the fragment's pager refresh requests. Mode 1 resets imgTimes to zero and starts both
 * the friends load and the top friends load. Mode 2 adds one to imgTimes and loads more friends.
 * Any other mode does nothing. Without a network it shows a toast, calls onRefreshComplete on the
 * page loader and dismisses the loading dialog if it is showing.
 */
package com.valroto.exercise.newversion.act;

import android.widget.Toast;

import com.valroto.exercise.view.PageListener;

class PageRefreshListener implements PageListener {
    final FindFriendsFragment owner;

    PageRefreshListener(FindFriendsFragment paramFindFriendsFragment) {
        this.owner = paramFindFriendsFragment;
    }

    public void onRefresh(int paramInt) {
        if (this.owner.session.isOpenNetwork()) {
            switch (paramInt) {
                default:
                    return;

                case 1:

                    owner.imgTimes = 0;
                    LoadTopFriendsThread localThread = new LoadTopFriendsThread(this.owner);
                    new LoadFriendsThread(this.owner).start();
                    localThread.start();
                    return;
                case 2:
                    owner.imgTimes += 1;
                    new LoadFriendsThread(this.owner).start();
                    break;
            }

        } else {
            Toast.makeText(this.owner.getActivity(),
                    this.owner.getResources().getString(2131296315),
                    Toast.LENGTH_SHORT).show();
            this.owner.pageLoader.onRefreshComplete();
            if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing())) {
                owner.loadingDialog.dismiss();
            }
        }
    }
}
