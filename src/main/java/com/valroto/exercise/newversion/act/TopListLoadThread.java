/*
 * Loads the top comment list on a worker thread, marks each entry with section 2 and stores the
 * entries in the activity's topComments, then notifies the handler. It sends 125 when entries were
 * stored, 124 when the result was empty and 126 when it was null. PageMessageHandler then merges
 * or reports them.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;
import java.util.Iterator;

class TopListLoadThread extends Thread {
    TopListLoadThread(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    @Override
    public void run() {
        super.run();
        // A caught exception leaves list as this empty ArrayList, so request failures send 124
        // rather than 126; 126 follows only a null return from getTopFriends.
        ArrayList list = new ArrayList();
        try {
            list = (ArrayList) ApiClient.getTopFriends(owner.sportsApp
                    .getSessionId());
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        if (list != null) {
            Log.e(owner.tag, "length-------------"
                    + list.size());
            if (list.size() != 0) {
                // topComments is cleared only when the new list is non-empty, so an empty response
                // keeps the previous entries.
                owner.topComments.clear();
                for (Iterator item = list.iterator(); item
                        .hasNext();) {
                    CommentListener comment = (CommentListener) item
                            .next();
                    comment.setSection(2);
                    owner.topComments.add(comment);
                }
                Log.e(owner.tag, "mList------------"
                        + owner.comments.size());
                Log.i("devtest", "mList_top的长度："
                        + owner.topComments.size());
                Message.obtain(owner.handler, 125)
                        .sendToTarget();
            } else {
                Message.obtain(owner.handler, 124)
                        .sendToTarget();
            }
        } else {
            if (list == null) {
                Log.d(owner.tag, "*******检z4********");
                Message.obtain(owner.handler, 126)
                        .sendToTarget();

            }
        }
    }

    private final PersonalPageMainActivity owner;
}
