/*
 * Starts TrainingActionActivity when a list item is tapped, handing over the adapter's whole
 * action list and the tapped position.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class TrainPlanItemClickListener implements AdapterView.OnItemClickListener
{
  final TrainPlanMainActivity activity;
  
  TrainPlanItemClickListener(TrainPlanMainActivity activity){
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View v, int arg2, long arg3) {
    Intent intent = new Intent(activity, TrainingActionActivity.class);

    Log.e("develop_debug", "arg2 : " + arg2);
    intent.putExtra("action_list", activity.actionAdapter.getActionList());
    // arg2 is the tapped item's position in the adapter, so the new screen gets both the full list
    // and which entry was chosen.
    intent.putExtra("arg2", arg2);
    activity.startActivity(intent);
  }
}
