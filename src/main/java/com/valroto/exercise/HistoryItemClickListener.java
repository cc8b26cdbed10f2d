/*
 * Handles taps in a history list for one of two screens, chosen by the constructor used. With a
 * HistoryActivity, it stores the tapped position and opens that task's detail. With a
 * HistoryAllActivity, it ignores taps while loading and otherwise stores the position and opens
 * the item.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener{
  final HistoryAllActivity activity;

  HistoryItemClickListener( HistoryAllActivity paramHistoryAllActivity){
    activity = paramHistoryAllActivity;
    // Exactly one of activity and history is non-null, and onItemClick checks history first.
    history = null;
  }
  /** In the other history the tapped record is kept for removal when its track is deleted. */
  final HistoryActivity history;

  HistoryItemClickListener( HistoryActivity history){
    activity = null;
    this.history = history;
  }

  @Override
  public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
    if (history != null) {
      history.removePosition = position;
      HistoryActivity.openTaskDetail(history, position);
      return;
    }
    if ( !activity.loading){
      activity.selectedPosition = position;
      HistoryAllActivity.openHistoryItem( activity, position);
    }
  }
}
