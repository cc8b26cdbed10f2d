/*
 * Fetches the signed-in user's details on a background thread and stores them in the app object
 * when the session id is neither null nor empty. A ServerException sends message 2 and a
 * NetworkException sends message 1 to the activity's errorHandler, each message also kept in the
 * static SportsApp.eMsg. With no session id, nothing is fetched or sent.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import app.model.UserDetail;

import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class GaodeSessionThread extends Thread
{
    final NewYuePaoGaoDeActivity activity;

    GaodeSessionThread(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.sportsApp.getSessionId() != null && !"".equals(activity.sportsApp.getSessionId()))
            try
            {
                UserDetail userdetail = ApiClient.getUserDetail(activity.sportsApp.getSessionId());
                // A null detail is skipped, so the app keeps its current user.
                if (userdetail != null)
                    activity.sportsApp.setSportUser(userdetail);
            }
            catch (ServerException e)
            {
                e.printStackTrace();
                SportsApp.eMsg = Message.obtain(activity.errorHandler, 2);
                SportsApp.eMsg.sendToTarget();
                return;
            }
            catch (NetworkException e)
            {
                e.printStackTrace();
                SportsApp.eMsg = Message.obtain(activity.errorHandler, 1);
                SportsApp.eMsg.sendToTarget();
                return;
            }
    }
}
