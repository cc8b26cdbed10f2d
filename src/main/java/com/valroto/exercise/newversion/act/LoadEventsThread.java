/*
 * Loads one page of events on its own thread and reports to the activity's handler: what 111 for
 * page 0, 113 for any later page, and 112 when no page came back. Errors from the query are
 * printed and leave the page null, so they also end as 112.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import model.EventPage;

class LoadEventsThread extends Thread {
    final SportCircleFindEventActivity activity;

    LoadEventsThread(SportCircleFindEventActivity act) {
         activity = act;
    }

    @Override
    public void run() {
        super.run();

        // Incremented on this worker thread before the query; FindEventHandler treats a value of 1
        // as the first load.
        activity.loadCount++;
        EventPage eventPage = null;

        try {
            eventPage = ApiClient.queryEvents(activity.app.getSessionId(), activity.page,
                    activity.pageSize, 1, activity.tabType);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        if (eventPage != null) {
            Message msg;
            if (activity.page == 0) {
                msg = Message.obtain(activity.handler,
                        111);
                msg.obj = eventPage;
                msg.sendToTarget();
            } else {
                msg = Message.obtain(activity.handler,
                        113);
                msg.obj = eventPage;
                msg.sendToTarget();
            }
        } else {
            Message.obtain(activity.handler,
                    112).sendToTarget();
        }
    }

}
