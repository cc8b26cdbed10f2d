/*
 * Puts the download screen back to its starting state. It clears the downloading flag, empties and
 * hides the progress view, hides the panel, shows the start button and info layout, and stops the
 * downloader.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.view.View;

class ResetPlanClickListener implements View.OnClickListener
{
  final TrainPlanMainActivity activity;

  ResetPlanClickListener(TrainPlanMainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    activity.isDownloading = false;
    activity.progressView.setProgress(0, "", "");
    activity.progressView.setVisibility(View.GONE);
    activity.downloadPanel.setVisibility(View.GONE);
    activity.startButton.setVisibility(View.VISIBLE);
    activity.infoLayout.setVisibility(View.VISIBLE);
    activity.downloader.stop();
    // The timer may already be gone, so it is cancelled only when present and then dropped.
    if (activity.timer != null)
    {
      activity.timer.cancel();
      activity.timer = null;
    }
  }
}
