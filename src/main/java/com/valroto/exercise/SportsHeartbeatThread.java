/*
 * Loops in the background while the service's running flag is true. Every five seconds it uploads
 * the session's steps, distance, calories and duration. A server error sends message 2 and a
 * network error sends message 1 to the service's status receiver, and the loop carries on after
 * either.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class SportsHeartbeatThread extends Thread {
    final SportServices services;

    SportsHeartbeatThread(SportServices services) {
        super();
        this.services = services;
    }

    public void run() {
        SportsSession helper = SportsSession.getInstance();
        // The flag is checked only once per pass, so clearing it ends the loop after the current
        // sleep and upload finish.
        while (services.running) {
            Log.e("SportServices", "w lai l");
            try {
                // An interrupt only cuts the wait short, and the upload still runs on that pass.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                
                // The figures are read from the session singleton again on each pass, so each
                // upload sends the current totals.
                QueryResult back = ApiClient.uploadSportData(
                        helper.getUserId(), helper.getSessionId(),
                        helper.getSteps(), helper.getDistance(),
                        helper.getCalories(), helper.getDuration());
                Log.e("SportServices",
                        "back flag=" + back.getStatus() + ";back="
                                + back.toString());
            } catch (ServerException se) {
                se.printStackTrace();
                Message.obtain(services.statusReceiver, 2).sendToTarget();
            } catch (NetworkException ne) {
                ne.printStackTrace();
                Message.obtain(services.statusReceiver, 1).sendToTarget();
            }
        }
    }
}
