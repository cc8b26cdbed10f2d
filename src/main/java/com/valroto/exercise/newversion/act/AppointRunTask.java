/*
 * Runs a friend-info query on a background thread and reports the outcome to the owning personal
 * page activity. onPreExecute shows the activity's shared progress dialog. doInBackground calls
 * ApiClient.queryFriendInfo with the session id, the signed-in user's id and the page's userId.
 * onPostExecute closes the dialog and shows a success or failure toast, and a success also records
 * an analytics event.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.widget.Toast;

import analytics.Analytics;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class AppointRunTask extends AsyncTask {
    AppointRunTask(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    protected QueryResult requestAppoint(Integer... params) {
        // Stays null when either API exception is caught, and handleAppointResult treats that as
        // failure.
        QueryResult result = null;
        try {
            result = ApiClient.queryFriendInfo(owner.sportsApp
                    .getSessionId(), owner.sportsApp
                    .getSportUser().getUserId(), owner.userId);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleAppointResult(QueryResult result) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // Only status 0 counts as success; a null result or any other status shows the
        // appoint_run_fail text.
        if (result != null && result.getStatus() == 0) {
            Toast.makeText(
                    owner,
                    owner.getString(R.string.appoint_run_succ),
                    Toast.LENGTH_SHORT)
                    .show();
            Analytics.recordEvent(owner, "appointrun");
        } else {
            Toast.makeText(
                    owner,
                    owner.getString(R.string.appoint_run_fail),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return requestAppoint((Integer[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAppointResult((QueryResult) result);
    }

    @Override
    protected void onPreExecute() {
        if (owner.dialog != null && !owner.dialog.isShowing()) {
            owner.dialogMessage
                    .setText(R.string.appointing);
            owner.dialog.show();
        }
    }

    final PersonalPageMainActivity owner;
}
