/*
 * Counts down the bytes still to download as LoaderResultCallback posts each result. Once nothing
 * remains, it sizes the video view to wrap its content, plays the downloaded file and clears the
 * activity's loading flag.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

class CountdownHandler extends Handler {
    final TrainingActionActivity activity;
    
    CountdownHandler(TrainingActionActivity trainingActionActivity) {
		activity = trainingActionActivity;
	}
    
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// arg1 holds one result count. For example, remainingSize 1000 with results of 600 and 400
		// reaches 0 on the second message, and an overshoot below zero also triggers playback.
		activity.remainingSize -= msg.arg1;
		// download finished: show and play the video
		if (activity.remainingSize <= 0) {
			ViewGroup.LayoutParams params = activity.videoView.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			activity.videoView.setLayoutParams(params);
			activity.videoView.setVideoPath(activity.videoPath);
			activity.videoView.start();
			activity.isLoading = false;
		}
	}
}
