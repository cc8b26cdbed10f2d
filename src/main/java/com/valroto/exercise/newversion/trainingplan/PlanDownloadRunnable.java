/*
 * Runs a plan download for the activity: it builds a FileDownloader from the activity's URL and
 * stores it and its reported size on the activity. It then reports to the activity's handler. Code
 * 0 goes out when the size is not positive or when download returns false. Code 1 goes out once a
 * positive size is known, before downloading starts.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;
import android.util.Log;

import java.util.Objects;

class PlanDownloadRunnable implements Runnable
{
  final TrainPlanMainActivity activity;

  PlanDownloadRunnable(TrainPlanMainActivity activity){
    this.activity = activity;
  }

  @Override
  public void run()
  {
    activity.downloader = new FileDownloader(activity.downloadUrl);
    activity.fileSize = activity.downloader.getFileSize();
    Log.e("develop_debug", "max : " + activity.fileSize);
    if (activity.fileSize <= 0)
    {
      // file size could not be determined
      Message m = activity.handler.obtainMessage();
      m.what = 0;
      m.sendToTarget();
    } else
    {
      Message m = activity.handler.obtainMessage();
      m.what = 1;
      m.sendToTarget();

      Log.e("develop_debug", "downLoadPath : " + activity.downloadPath + ", fileName : " + activity.fileName);
      if (!activity.downloader.download(activity.downloadPath, activity.fileName, new PlanDownloadCallback(this, Objects.requireNonNull(activity.downloader))))
        activity.handler.sendEmptyMessage(0);
    }
  }
}
