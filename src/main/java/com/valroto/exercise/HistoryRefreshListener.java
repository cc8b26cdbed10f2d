/*
 * Responds to page events on HistoryAllActivity's list. For which value 2, it marks the activity
 * as loading and starts a HistoryLoadThread; other values are ignored.
 */
package com.valroto.exercise;

import android.util.Log;

class HistoryRefreshListener implements com.valroto.exercise.view.PageListener{
  final HistoryAllActivity activity;

  HistoryRefreshListener( HistoryAllActivity paramHistoryAllActivity){
    activity = paramHistoryAllActivity;
  }

  @Override
  public void onRefresh( int which) {
    switch ( which) {
    case 2: 
      Log.d( "HistoryAllActivity", "****向上拉***");
      // This must be set before the thread starts, because HistoryLoadThread.run does nothing
      // while loading is false.
      activity.loading = true;
      new HistoryLoadThread( activity).start();
      break;
    }

  }
}
