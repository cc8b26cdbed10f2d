/*
 * Calls ApiClient.sendTrainStart for the app's current session id on a background thread, reaching
 * the activity through the handler, and returns true; onPostExecute ignores that result.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;

class SessionUploadTask extends AsyncTask<Void, Void, Boolean> {
    final PlanMessageHandler activity;

    SessionUploadTask(PlanMessageHandler activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ApiClient.sendTrainStart(this.activity.activity.sportsApp.getSessionId());
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }
}
