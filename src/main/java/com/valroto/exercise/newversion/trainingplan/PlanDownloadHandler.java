package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * The course download of the plan screen: what 0 it failed, 1 it started, 2 a chunk of arg1 bytes
 * arrived; once all bytes are in, the zip is unpacked and the workout starts.
 */
class PlanDownloadHandler extends Handler {
	final TrainPlanMainActivity activity;
	private int received;

	PlanDownloadHandler(TrainPlanMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.isDownloading = false;
			activity.progressView.setVisibility(View.GONE);
			activity.startButton.setVisibility(View.VISIBLE);
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			received = 0;
			activity.progressView.setMax(activity.fileSize);
			activity.progressView.setVisibility(View.VISIBLE);
			activity.startButton.setVisibility(View.GONE);
			break;
		case 2:
			received += msg.arg1;
			activity.progressView.setProgress(received, "", "");
			if (received >= activity.fileSize && activity.isDownloading) {
				activity.isDownloading = false;
				try {
					FileDownloadActivity.unzip(activity.rootPath + activity.downloadPath + activity.fileName,
							activity.courseDir());
				} catch (IOException e) {
					Toast.makeText(activity, "解压失败", Toast.LENGTH_SHORT).show();
					return;
				}
				activity.progressView.setVisibility(View.GONE);
				activity.startButton.setVisibility(View.VISIBLE);
				activity.startWorkout();
			}
			break;
		default:
			break;
		}
	}
}
