/*
 * Calls ApiClient.coinsGiftFromMarket on a background thread and, on the UI thread, shows the
 * reply in a short toast next to the app's channel name. doInBackground passes its arguments to
 * fetchChannelInfo, and onPostExecute hands the returned QueryResult to showChannelToast. Each
 * caught failure leaves the result null, and the toast step ignores a null result.
 */
package com.valroto.exercise.login;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

import com.valroto.exercise.util.ChannelUtil;

class ChannelToastTask extends AsyncTask {

    final LoginActivity activity;

    ChannelToastTask(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    protected QueryResult fetchChannelInfo(Integer[] paramArrayOfInteger) {
        QueryResult localQueryResult = null;
        try {
            // The session id comes from the activity's app, and the second argument is a string
            // resource parsed with Integer.parseInt. If the resource is missing, the exception is
            // caught below and the result stays null.
            localQueryResult = ApiClient.coinsGiftFromMarket(this.activity.app.getSessionId(), Integer.parseInt(this.activity.getResources().getString(2131296256)));
        } catch (Resources.NotFoundException localNotFoundException) {
            localNotFoundException.printStackTrace();
        } catch (ServerException localServerException) {
            // A server error posts what=2 to exceptionHandler and also keeps the Message in the
            // shared static SportsApp.eMsg.
            SportsApp.eMsg = Message.obtain(this.activity.exceptionHandler, 2);
            SportsApp.eMsg.sendToTarget();
            localServerException.printStackTrace();
        } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
            // A network error posts what=1 instead and then starts LoginActivity again with a new
            // Intent.
            SportsApp.eMsg = Message.obtain(this.activity.exceptionHandler, 1);
            SportsApp.eMsg.sendToTarget();
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
        }
        return localQueryResult;
    }

    protected void showChannelToast(QueryResult paramQueryResult) {
        // A toast appears only for a non-null result with status 0. A null result or any other
        // status shows nothing.
        if ((paramQueryResult != null) && (paramQueryResult.getStatus() == 0)) {
            // The format string gets two arguments: the channel name from ChannelUtil with a fixed
            // suffix appended, and the reply's data string.
            Toast.makeText(SportsApp.getContext(), String.format(this.activity.getResources().getString(2131296493), new StringBuilder(String.valueOf(ChannelUtil.getChannelName(this.activity))).append("渠道").toString(), paramQueryResult.getData()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfObject) {
        return fetchChannelInfo((Integer[]) paramArrayOfObject);
    }

    @Override
    protected void onPostExecute(Object result) {
        showChannelToast((QueryResult) result);
    }
}
