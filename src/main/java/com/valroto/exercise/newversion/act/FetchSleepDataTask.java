/*
 * Queries sleep data of type 1 for the activity's session, starting from the activity's
 * startTimeText, on an AsyncTask worker thread, and passes the QueryResult to onSleepDataFetched
 * on the main thread.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class FetchSleepDataTask  extends AsyncTask {
    final SleepMainActivity activity;

    FetchSleepDataTask(SleepMainActivity act) {
         activity = act;
    }

    protected QueryResult fetchSleepData(Void... params) {
        QueryResult result = null;
        // A ServerException or NetworkException is printed and swallowed, so the result reaching
        // onSleepDataFetched is null on failure.
        try {
            int SLEEP_DATA_TYPE = 1;
            result = ApiClient.querySleepData(activity.app.getSessionId(), SLEEP_DATA_TYPE,activity.startTimeText);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void onSleepDataFetched(QueryResult result) {
        super.onPostExecute(result);

    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast requires execute to be called with a Void array.
        return fetchSleepData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onSleepDataFetched((QueryResult) result);
    }
}
