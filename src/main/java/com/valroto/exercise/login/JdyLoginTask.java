/*
 * Runs ApiClient.login off the UI thread, then on the UI thread turns the QueryResult into shared
 * static flags and a message for the activity. doInBackground delegates to loginWithJdy, which
 * keeps the reply in the result field, and onPostExecute casts it for onJdyLoginResult. That
 * method sets LoginActivity.hasPendingSync from the reply's total and SportsApp.mIsAdmin from its
 * status before posting to activity.handler.
 */
package com.valroto.exercise.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.OAuthConfig;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

/**
 * Logs in with the "jdy" type as the JD user that the token reply named (OAuthConfig.jdUserNick and
 * jdUid) and forwards the outcome to the activity's handler.
 */
class JdyLoginTask extends AsyncTask {
    final LoginActivity activity;
    QueryResult result = null;

    JdyLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected QueryResult loginWithJdy(Void[] paramArrayOfVoid) {
        try {
            // A ServerException is only printed, so result stays null and the result step returns
            // early.
            this.result = ApiClient.login("jdy", OAuthConfig.jdUserNick, OAuthConfig.jdUid, 1);
        } catch (ServerException localServerException) {
            localServerException.printStackTrace();
        }
        return this.result;
    }

    protected void onJdyLoginResult(QueryResult paramQueryResult) {
        // This calls AsyncTask's own onPostExecute, not this class's override, so control does not
        // loop back here.
        super.onPostExecute(paramQueryResult);
        if (paramQueryResult == null) {
            return;
        }
        // A total of 0 marks a sync as pending and any other total clears the flag. PostLoginTask
        // reads this flag to choose between finishing the activity and starting a sync.
        if (paramQueryResult.getTotal() == 0) {
            LoginActivity.hasPendingSync = true;
        } else {
            LoginActivity.hasPendingSync = false;
        }
        // Statuses 0 and 1 both count as success, and 1 also sets the admin flag. Status -1 sends
        // a failure message. Any other status changes nothing beyond the sync flag above.
        if ((paramQueryResult.getStatus() == 0) || (paramQueryResult.getStatus() == 1)) {
            if (paramQueryResult.getStatus() == 1)
                SportsApp.mIsAdmin = true;
            else
                SportsApp.mIsAdmin = false;
            // On success this posts what=10 with the reply data under the key "msg", then shows
            // the success toast.
            Message localMessage = Message.obtain(this.activity.handler, 10);
            Bundle localBundle = new Bundle();
            localBundle.putString("msg", paramQueryResult.getData());
            localMessage.setData(localBundle);
            localMessage.sendToTarget();
            Toast.makeText(this.activity, this.activity.getResources().getString(2131296414), Toast.LENGTH_SHORT).show();
        } else if (paramQueryResult.getStatus() == -1) {
            // On failure this posts what=3 with the reply data under the same "msg" key.
            Message localMessage = Message.obtain(this.activity.handler, 3);
            Bundle localBundle = new Bundle();
            localBundle.putString("msg", paramQueryResult.getData());
            localMessage.setData(localBundle);
            localMessage.sendToTarget();
        }
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return loginWithJdy((Void[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object paramObject) {
        onJdyLoginResult((QueryResult) paramObject);
    }
}
