/*
 * Ends the activity's session in the background by passing its session id to SessionClient.logout,
 * then reports true to onSessionClosed, whose body is empty, on the main thread.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.SessionClient;

class CloseSessionTask extends AsyncTask {
    final SleepMainActivity activity;

    CloseSessionTask(SleepMainActivity act) {
         activity = act;
    }

    protected Boolean closeSession(Void ... params) {
        SessionClient.logout(activity.app.getSessionId());
        return true;
    }

    protected void onSessionClosed(Boolean canceled) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute must receive a Void array, or this cast fails.
        return closeSession((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSessionClosed((Boolean) result);
    }
}
