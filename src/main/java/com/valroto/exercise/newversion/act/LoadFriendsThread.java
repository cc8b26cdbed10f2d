/*
 * Loads one page of comments for the fragment off the UI thread and reports the outcome to the
 * fragment's handler by message code. A non-empty list posts 111, an empty list posts 114, and a
 * null return posts 112. When imgTimes is 0, commentList is cleared before appending, so a refresh
 * replaces the rows while later pages extend them.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;

/**
 * 发现--加载聊天内容的线程类
 */
class LoadFriendsThread extends Thread {
    final FindFriendsFragment fragment;

    LoadFriendsThread(FindFriendsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        super.run();
        ArrayList<CommentListener> mList = new ArrayList<CommentListener>();//加载留言内容List
        try {
            // If getFindList throws, the assignment is skipped and mList keeps the empty list
            // created above. Errors therefore post 114 like an empty page; 112 comes only from a
            // null return.
            mList = (ArrayList<CommentListener>) ApiClient.getFindList(fragment.userManager.getSessionId(), fragment.imgTimes, fragment.userManager.getSportUser().getUserId() + "", true, 0);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        // The clear runs whatever the call returned, so a failed or empty refresh also leaves
        // commentList empty before its message is posted.
        if (fragment.imgTimes == 0) {
            fragment.commentList.clear();
        }
        if (mList != null) {
            Log.e("FindFriendsFragment", "length-------------"
                    + mList.size());
            if (mList.size() != 0) {
                for (CommentListener item : mList) {// 加载留言数据
                    fragment.commentList.add(item);
                }

                Log.e("FindFriendsFragment", "mList------------"
                        + fragment.commentList.size());
                Message.obtain(fragment.handler, 111).sendToTarget();
            } else {
                Message.obtain(fragment.handler, 114).sendToTarget();
            }
        } else if (mList == null) {
            Log.d("FindFriendsFragment", "*******检z4********");
            Message.obtain(fragment.handler, 112).sendToTarget();
        }
    }

}
