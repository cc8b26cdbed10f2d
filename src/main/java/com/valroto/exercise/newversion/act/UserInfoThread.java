/*
 * On a worker thread, asks the server to sync the profile user's data, then fetches their
 * UserDetail and posts it as message 1 to the activity's handler. PageMessageHandler then resets
 * the list and starts the comment and top-list loads.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.UserDetail;

class UserInfoThread extends Thread {
    final PersonalPageMainActivity owner;

    UserInfoThread(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    @Override
    public void run() {
        UserDetail ud = null;
        try {
            ApiClient.syncUserData(((SportsApp) owner.getApplication())
                    .getSessionId(), owner.userId);
            // getUserDetail runs only if syncUserData did not throw; either exception leaves ud
            // null.
            ud = ApiClient.getUserDetail(((SportsApp) owner
                    .getApplication()).getSessionId(), owner.userId);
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
        // Message 1 is sent even after a failure, so the handler still runs, with a null obj.
        Message msg = owner.handler.obtainMessage();
        msg.what = 1;
        msg.obj = ud;
        owner.handler.sendMessage(msg);

    }
}
