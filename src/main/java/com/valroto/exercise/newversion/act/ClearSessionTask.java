/*
 * Logs the current session out on an AsyncTask worker thread and hands the result to an empty
 * main-thread hook; clearSession returns true whenever logout returns without throwing.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.SessionClient;

class ClearSessionTask extends AsyncTask {
    final SleepMainActivity activity;

    ClearSessionTask(SleepMainActivity act) {
         activity = act;
    }

    protected Boolean clearSession(Void ... params) {
        SessionClient.logout(activity.app.getSessionId());
        return true;
    }

    protected void onSessionCleared(Boolean cleared) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast needs execute to be given a Void array.
        return clearSession((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSessionCleared((Boolean) result);
    }
}
