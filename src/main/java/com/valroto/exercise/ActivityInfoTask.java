/*
 * Fetches activity info in the background with ApiClient.getActivityInfo, using the session id
 * from the activity's sportsApp and the activity's activityId. doInBackground delegates to
 * loadActivityInfo, and onPostExecute hands the result to showActivityInfo, which only passes it
 * to the superclass.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class ActivityInfoTask extends AsyncTask<Void,Void, QueryResult>{
  final ActivityInfoWebView activity;

  ActivityInfoTask( ActivityInfoWebView paramActivityInfoWebView){
    activity = paramActivityInfoWebView;
  }

  protected QueryResult loadActivityInfo( Void[] params){
    Object localObject = null;
        try {
          localObject = ApiClient.getActivityInfo( this.activity.sportsApp.getSessionId(), 9, this.activity.activityId );
          return (QueryResult)localObject;
        
      
    } catch (ServerException localServerException) {
      localServerException.printStackTrace();
    } catch ( NetworkException localNetworkException) {
      localNetworkException.printStackTrace();
    }
    // Reached only after a ServerException or NetworkException, while localObject is still null,
    // so both failures give a null result.
    return (QueryResult)localObject;
  }

  protected void showActivityInfo(QueryResult result) {
    super.onPostExecute(result);
  }

  @Override
  protected QueryResult doInBackground(Void[] params) {
    return loadActivityInfo(params);
  }

  @Override
  protected void onPostExecute(QueryResult result){
    showActivityInfo(result);
  }
}
