/*
 * Sets or clears the session held by SportService. A getSession broadcast copies the session id
 * and admin flag from the extras. A clearSession broadcast empties the id and leaves isAdmin
 * unchanged.
 */
package com.valroto.exercise.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SessionReceiver extends BroadcastReceiver {
    final SportService service;

    SessionReceiver(SportService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("SportService", "onReceive");
        if ("com.valroto.sport.getSession".equals(intent.getAction())) {
            service.sessionId = intent.getStringExtra("session_id");
            // A missing extra reads as false, so a broadcast without it makes the service
            // non-admin.
            service.isAdmin = intent.getBooleanExtra("is_admin", false);
            Log.i("SportService", "sessionid is" + service.sessionId);
        } else if ("com.valroto.sport.clearSession".equals(intent.getAction())) {
            service.sessionId = "";
        }
    }
}
