/*
 * Loads the comments for an id on a worker thread and posts them to the activity's handler as
 * message 13, the result in msg.obj. It makes the same fetch as FetchDetailThread under a
 * different message code. Errors are printed and nothing is posted.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

class FetchListThread extends Thread {

    private int id;

    final UserActivityMainActivity activity;

    public FetchListThread(UserActivityMainActivity paramUserActivityMainActivity, int paramInt) {
        this.activity = paramUserActivityMainActivity;
        this.id = paramInt;
    }

    @Override
    public void run() {
        try {
            CommentListener result = ApiClient.fetchComments(activity.session.getSessionId(),
                    id + "");
            Message msg = Message.obtain(activity.handler, 13);
            msg.obj = result;
            msg.sendToTarget();

        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }

}
