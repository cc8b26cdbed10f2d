/*
 * Background job that queries the celebration data for the current user id and passes the reply to
 * the activity's handler as message 1000.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class CelebrationDataTask implements Runnable {
    final CelebrationMainActivity activity;

    CelebrationDataTask(CelebrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QueryResult response = null;
        try {
            // The uid becomes a string by appending an empty string. On a server or network error
            // only a stack trace is printed and no message is sent, so the handler gets no reply.
            response = ApiClient.queryCelebration(activity.sportsApp.getSportUser().getUid() + "");
            Message m = new Message();
            m.what = 1000;
            m.obj = response;
            activity.handler.sendMessage(m);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
    }
}
