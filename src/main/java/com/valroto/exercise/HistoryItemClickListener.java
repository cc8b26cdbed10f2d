package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
  final HistoryAllActivity activity;

  HistoryItemClickListener( HistoryAllActivity paramHistoryAllActivity){
    activity = paramHistoryAllActivity;
  }
  @Override
  public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
    // Taps are ignored while a page loads. The position is stored before the item opens.
    if ( !activity.loading){
      activity.selectedPosition = position;
      HistoryAllActivity.openHistoryItem( activity, position);
    }
  }
}
