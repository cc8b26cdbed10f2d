/*
 * Loads one page of sport history on a worker thread and posts it to HistoryAllActivity's handler.
 * It does nothing unless the activity's loading flag is set. When sportsType equals
 * savedSportsType, the local HistoryDao page is read first. If that page is empty and the network
 * is up, the page is fetched, saved record by record and read back from the database. Otherwise
 * the server is queried directly. The activity's page counter advances only when a non-empty list
 * results.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import db.HistoryDao;
import com.valroto.exercise.pedometer.SportTaskDetail;

import java.util.ArrayList;
import java.util.List;

class HistoryLoadThread extends Thread{
  final HistoryAllActivity activity;

  public HistoryLoadThread( HistoryAllActivity paramHistoryAllActivity){
    activity = paramHistoryAllActivity;
  }

  @Override
  public void run() {
    List localList = new ArrayList();
    if( this.activity.loading){
      // With matching types the database is tried before the server; with a different type only
      // the server is used.
      if(this.activity.sportsType == this.activity.savedSportsType){
        HistoryDao dao = HistoryDao.getInstance(activity.getApplicationContext());
        if ( dao != null) {
          localList = dao.queryRecords( activity.sportsType, activity.page);
          Log.d( "lou..", new StringBuilder( String.valueOf(localList.size())).toString());
        }
        // A non-empty cached page advances the counter; for example, rows on page 0 make the next
        // run read page 1.
        if ((localList != null) && (localList.size() > 0)) {
          this.activity.page += 1;
        } else if (this.activity.networkState.mIsNetWork) {
          // nothing cached for this page: fetch it, store it locally, then read it back
          try {
            // The fetch uses the current page, before any increment.
            localList = ApiClient.getHistoryList(this.activity.userId, this.activity.page, this.activity.sportsType);
            if (localList != null) {
              for (SportTaskDetail localSportTaskDetail : (List<SportTaskDetail>) localList) {
                this.activity.saveRecord(localSportTaskDetail);
              }
              if ( dao != null) {
                // After saving, the list sent is the database's page, not the raw server list.
                localList = dao.queryRecords( this.activity.sportsType, this.activity.page);
                Log.d( "lou..", new StringBuilder(String.valueOf(localList.size())).toString());
              }
              if ((localList != null) && (localList.size() > 0)) {
                this.activity.page += 1;
              }
            }
          } catch (ServerException localServerException) {
            localServerException.printStackTrace();
          } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
          }
        }
      }else{
        if (localList != null) {
          localList.clear();
        }
        if ( this.activity.networkState.mIsNetWork) {
          try {
            localList =  ApiClient.getHistoryList( activity.userId, activity.page, activity.sportsType);
          } catch (ServerException localServerException) {
            localServerException.printStackTrace();
          } catch (NetworkException localNetworkException) {
            localNetworkException.printStackTrace();
          }
        } 
        // The page advances only when rows came back, so an empty or failed fetch repeats the same
        // page next time.
        if ((localList != null) && (localList.size() > 0)){
          this.activity.page += 1;
        }
      }
      // The list is sent even when it is empty or null after a failure; 1 is the only what value
      // this thread sends.
      Message msg = new Message();
      msg.what = 1;
      msg.obj = localList;
      activity.handler.sendMessage(msg);
    }
  }
}
