/*
 * Opens the current training plan's detail page in Train_webViewClass when clicked.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.Train_webViewClass;

class TrainDetailClickListener implements View.OnClickListener
{
  final TrainPlanMainActivity activity;

  TrainDetailClickListener(TrainPlanMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(activity, Train_webViewClass.class);
    // The address carries the current plan's id and the app session id as query parameters, and it
    // is passed under the "webUrl" extra.
    String uri = "http://server.example/Beauty/app.php?m=Train&a=train_details&trainid=" + activity.trainPlan.getId() + "&sessionId=" + activity.app.getSessionId();
    intent.putExtra("webUrl", uri);
    activity.startActivity(intent);
  }
}
