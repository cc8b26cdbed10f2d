package com.valroto.exercise.newversion.act;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fetches page owner.pageIndex of owner.userId's comments and posts 111 (items added), 114 (empty
 * page) or 112 (null result).
 */
class ListLoadThread extends Thread {
    ListLoadThread(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    @Override
    public void run() {
        super.run();
        // If the call throws, list stays this empty ArrayList, so errors are reported as 114, not
        // 112.
        ArrayList list = new ArrayList();
        try {
            list = (ArrayList) ApiClient.getComments(
                    owner.sportsApp.getSessionId(),
                    owner.pageIndex,
                    String.valueOf(owner.userId));
        } catch (ServerException e) {
            e.printStackTrace();
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        }
        // Page 0 clears comments even when the request failed, so a failed refresh leaves the list
        // empty.
        if (owner.pageIndex == 0) {
            owner.comments.clear();
        }

        if (list != null) {
            Log.e(owner.tag, "length-------------"
                    + list.size());
            if (list.size() != 0) {
                for (Iterator item = list.iterator(); item
                        .hasNext();) {
                    CommentListener comment = (CommentListener) item
                            .next();
                    owner.comments.add(comment);
                }
                Log.i("personaltest", "mList------------"
                        + owner.comments.size());
                // Posted only after the whole page is appended, so the handler sees every new
                // item.
                Message.obtain(owner.handler, 111)
                        .sendToTarget();
            } else {
                Message.obtain(owner.handler, 114)
                        .sendToTarget();
            }
        } else {
            if (list == null) {
                Log.d(owner.tag, "*******检z4********");
                Message.obtain(owner.handler, 112)
                        .sendToTarget();

            }
        }
    }

    private final PersonalPageMainActivity owner;
}
