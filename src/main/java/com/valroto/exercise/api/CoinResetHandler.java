/*
 * Handles the reply to the coin request that SportsSyncTask sends, setting the stored
 * "randomCoins" count back to zero in the service's user preferences when the result has status 0.
 */
package com.valroto.exercise.api;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class CoinResetHandler extends Handler
{

    final SportsSyncTask task;

    CoinResetHandler(SportsSyncTask sportsSyncTask)
    {
        task = sportsSyncTask;
    }

    public void handleMessage(Message message)
    {
        QueryResult queryresult = (QueryResult)message.obj;
        // A null result or any other status leaves the stored count unchanged.
        if(queryresult != null && queryresult.getStatus() == 0)
        {
            SharedPreferences.Editor editor = task.service.userPrefs.edit();
            editor.putInt("randomCoins", 0);
            editor.commit();
        }
    }
}
