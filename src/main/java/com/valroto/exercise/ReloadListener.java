/*
 * Starts a MessageLoaderThread for each pull event. Code 1 resets the page to 0 and sets
 * isRefresh, so the loaded page replaces the list. Code 2 clears isRefresh and appends the next
 * page. Other codes are ignored.
 */
package com.valroto.exercise;

import com.valroto.exercise.view.PageListener;

class ReloadListener implements PageListener {
    final SysMessageMyActivity owner;

    ReloadListener(SysMessageMyActivity sysmessagemyactivity) {
        super();
        this.owner = sysmessagemyactivity;
    }

    @Override
    public void onRefresh(int i) {
        switch (i) {
            case 1: // '\001'
                owner.page = 0;
                owner.isRefresh = true;
                (new MessageLoaderThread(owner, owner.pageIndex)).start();
                break;

            case 2: // '\002'
                owner.isRefresh = false;
                (new MessageLoaderThread(owner, owner.pageIndex)).start();
                break;

            default:
                return;
        }
    }
}
