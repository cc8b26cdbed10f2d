/*
 * Handles a click that shows the download panel again and stops any timer running on the activity.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener
{
  final TrainPlanMainActivity activity;

  ProgressCancelListener(TrainPlanMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    activity.downloadPanel.setVisibility(View.VISIBLE);
    if (activity.timer != null)
      activity.timer.cancel();
    // Clearing the field lets later code see that no timer is active.
    activity.timer = null;
  }
}
