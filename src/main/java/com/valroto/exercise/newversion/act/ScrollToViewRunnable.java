/*
 * Reads the input bar's on-screen rectangle and scrolls the fragment's list by the stored row
 * rectangle's bottom minus the bar's top. Example: a row bottom of 1400 and a bar top of 1100 give
 * a needOffset of 300, while a row ending above the bar gives a negative value.
 */
package com.valroto.exercise.newversion.act;

import android.graphics.Rect;

/**
* 将点赞/留言view滚动到底部输入框上方的类
*/
 class ScrollToViewRunnable implements Runnable {

    private final Rect rect;
    final FindFriendsHandler handler;

    ScrollToViewRunnable(FindFriendsHandler handler, Rect rect) {
        this.handler = handler;
        this.rect = rect;
    }

    @Override
    public void run() {
        //获取底部输入框的区域
        Rect r1 = new Rect();
        handler.fragment.inputBar.getGlobalVisibleRect(r1);
        int needOffset = rect.bottom - r1.top;
        FindFriendsFragment.scrollBy(handler.fragment, needOffset);
    }

}
