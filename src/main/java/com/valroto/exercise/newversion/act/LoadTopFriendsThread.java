/*
 * Loads the pinned comments on a background thread, marks each one with list type 2 and stores
 * them in topList. It then posts 125 when items arrived, 124 when the list is empty, or 126 when
 * the call returned null. topList is replaced only on a non-empty result, so an empty or failed
 * load keeps the previous pinned items. The handler's 125 branch inserts them into commentList.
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
 * 加载置顶的聊天内容的线程类
 * **/
class LoadTopFriendsThread extends Thread {

    final FindFriendsFragment fragment;

    LoadTopFriendsThread(FindFriendsFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        super.run();
        ArrayList<CommentListener> mList = new ArrayList<CommentListener>();//加载留言内容List
        try {
            // If getTopFriends throws, mList keeps the empty list created above, so errors post
            // 124 rather than 126.
            mList = (ArrayList<CommentListener>) ApiClient.getTopFriends(fragment.userManager.getSessionId());
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        if (mList != null) {
            Log.e("FindFriendsFragment", "length-------------"
                    + mList.size());
            if (mList.size() != 0) {
                // The list is cleared only here, just before refilling, so old pinned rows survive
                // any result without items.
                fragment.topList.clear();
                for (CommentListener item : mList) {// 加载置顶留言数据
                    item.setListType(2);
                    fragment.topList.add(item);
                }

                Log.e("FindFriendsFragment", "mList------------"
                        + fragment.commentList.size());
                Log.i("lixiaoming", "mList_top的长度："+ fragment.topList.size());
                Message.obtain(fragment.handler, 125).sendToTarget();
            } else {
                Message.obtain(fragment.handler, 124).sendToTarget();
            }
        } else if (mList == null) {
            Log.d("FindFriendsFragment", "*******检z4********");
            Message.obtain(fragment.handler, 126).sendToTarget();
        }
    }

}
