/*
 * Loads the pinned top list for the find screen on a background thread and reports the outcome to
 * fragment.handler. Code 125 means the list was replaced, 124 means the server returned an empty
 * list, and 126 means a null list. FindClickListener starts it alongside FindListThread.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;

class TopListThread extends Thread {
    final FindFragment fragment;

    TopListThread(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            // The 500 ms pause delays this request behind the feed request started at the same
            // time. An interrupt is only printed, and the fetch still goes ahead.
            sleep(500);
        } catch (InterruptedException e4) {
            e4.printStackTrace();
        }
        // Unlike in FindListThread, a caught exception leaves this empty list in place. A failed
        // request therefore sends 124, and only a null return from getTopList sends 126.
        ArrayList<CommentListener> mList_top = new ArrayList<CommentListener>();
        try {
            mList_top = (ArrayList<CommentListener>) ApiClient.getTopList(fragment.user
                    .getSessionId());
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        if (mList_top != null) {
            Log.e("FindFragment", "length-------------" + mList_top.size());
            if (mList_top.size() != 0) {
                // topList is cleared only when new entries arrived, so an empty or failed fetch
                // keeps the old pinned items. Each new entry is marked with type 2 before being
                // added.
                fragment.topList.clear();
                for (CommentListener findsports_top : mList_top) {
                    findsports_top.setType(2);
                    fragment.topList.add(findsports_top);
                }
                Log.i("TraceLog0407",
                        "mList_top的长度：" + fragment.topList.size());

                Message.obtain(fragment.handler, 125).sendToTarget();
            } else {
                Message.obtain(fragment.handler, 124).sendToTarget();
            }

        } else if (mList_top == null) {
            Log.d("FindFragment", "*******检z4********");
            Message.obtain(fragment.handler, 126).sendToTarget();
        }

    }

}
