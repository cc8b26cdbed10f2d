/*
 * Background job that publishes a post with fixed text, the stored city name and the given list,
 * then reports the outcome through the activity's handler.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import app.model.FindRecord;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;

import java.util.ArrayList;

class SendMessageTask implements Runnable {
    final CelebrationMainHandler parent;
    private final ArrayList list;

    SendMessageTask(CelebrationMainHandler parent,  ArrayList list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        try {
            FindRecord msg1 = ApiClient.publishFind(
                    parent.activity.sportsApp.getSessionId(),
                    "新年新征程  为运动喝彩！",
                    parent.activity.prefs.getString("cityname",""),
                    list,
                    "", "", "", "");

            Message m = new Message();
            // Success sends 20141112 with the returned record. A ServerException sends 20141113
            // with its detail text; no other exception is caught here.
            m.what = 20141112;
            m.obj = msg1;
            parent.activity.handler.sendMessage(m);
        } catch (ServerException e) {
            Message m = new Message();
            m.what = 20141113;
            m.obj = e.getDetail();
            parent.activity.handler.sendMessage(m);
        }
    }
}
