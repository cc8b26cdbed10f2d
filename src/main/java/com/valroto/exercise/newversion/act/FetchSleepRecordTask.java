package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * Sends activity.exerciseRecord through submitRecord with inactive set to true. Errors are logged and
 * the result becomes null.
 */
class FetchSleepRecordTask  extends AsyncTask {
    final SleepMainActivity activity;

    FetchSleepRecordTask(SleepMainActivity act) {
         activity = act;
    }

    protected QueryResult fetchSleepRecord(Void... params) {
        QueryResult result = null;
        try {
            boolean inactive = true;
            // exerciseRecord is read on the worker thread when the task runs.
            result = ApiClient.submitRecord(activity.app.getSessionId(), activity.exerciseRecord,inactive);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void onSleepRecordFetched(QueryResult result) {
        super.onPostExecute(result);

    }

    @Override
    protected Object doInBackground(Object... params) {
        // This cast holds only if execute is given a Void[]. An Object[] would throw
        // ClassCastException.
        return fetchSleepRecord((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSleepRecordFetched((QueryResult) result);
    }
}
