/*
 * Thread that reloads the user detail for the current session and stores it on the app object.
 * Success posts message 16 to the app's main handler. A ServerException posts 2 and a
 * NetworkException posts 1 to the activity's error handler, both through SportsApp.eMsg.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Handler;
import android.os.Message;

import app.model.UserDetail;
import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class UserInfoFetchThread extends Thread {
    final NightRunWebViewActivity activity;

    UserInfoFetchThread(NightRunWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a null or empty session id no request is made and no message is posted.
        if (activity.sportsApp.getSessionId() == null
                || "".equals(activity.sportsApp.getSessionId()))
            return;
        try {
            UserDetail user = ApiClient.getUserDetail(activity.sportsApp.getSessionId());
            // A null user changes nothing: the stored user stays and no message is sent.
            if (user != null) {
                activity.sportsApp.setSportUser(user);
                Handler mHandler = SportsApp.getInstance().getMainHandler();
                // The main handler may be absent, so message 16 is sent only when one is present.
                if (mHandler != null)
                    mHandler.sendMessage(mHandler.obtainMessage(16));
            }
        } catch (ServerException e) {
            e.printStackTrace();
            SportsApp.eMsg = Message.obtain(activity.errorHandler, 2);
            SportsApp.eMsg.sendToTarget();
        } catch (NetworkException e) {
            e.printStackTrace();
            SportsApp.eMsg = Message.obtain(activity.errorHandler, 1);
            SportsApp.eMsg.sendToTarget();
        }
    }
}
