package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;

/**
 * Loads one page of the find list on a background thread and reports the outcome to the fragment's
 * handler as a message code.
 */
class FindListThread extends Thread {
    final FindFragment fragment;
    private long startTime = System.currentTimeMillis();

    FindListThread(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        // Starts as an empty list; a caught ServerException or NetworkException sets it to null,
        // so the failure ends in the null branch (112), not the empty branch.
        ArrayList<CommentListener> mList2 = new ArrayList<CommentListener>();

        try {
            mList2 = (ArrayList<CommentListener>) ApiClient.getFindList(fragment.user
                    .getSessionId(), fragment.imgTimes, fragment.user.getSportUser()
                    .getUserId() + "", false, 0);

        } catch (ServerException e) {
            e.printStackTrace();
            mList2 = null;
        } catch (NetworkException e) {
            e.printStackTrace();
            mList2 = null;
        }
        // Page 0 clears findList before appending, even when the request returns an empty page.
        if (fragment.imgTimes == 0 && mList2 != null) {
            fragment.findList.clear();
        }
        // A non-empty page appends and sends 111. An empty page sends 114. A null return from
        // getFindList or a failed request sends 112.
        if (mList2 != null) {
            Log.e("FindFragment", "length-------------" + mList2.size());
            if (mList2.size() != 0) {
                for (CommentListener findsports : mList2) {
                    fragment.findList.add(findsports);
                }
                Log.e("FindFragment", "mList------------" + fragment.findList.size());
                Log.i("TraceLog",
                        "mList的长度：" + fragment.findList.size());
                Message.obtain(fragment.handler, 111).sendToTarget();
            } else {
                Message.obtain(fragment.handler, 114).sendToTarget();
            }
        } else if (mList2 == null) {
            Log.d("FindFragment", "*******检z4********");
            Message.obtain(fragment.handler, 112).sendToTarget();
        }

    }

}
