/*
 * Restarts the current action's video from its file path each time playback completes, so the
 * video loops until the next or previous listener stops playback.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final TrainingActionActivity activity;
    
    VideoCompletionListener(TrainingActionActivity trainingActionActivity) {
		activity = trainingActionActivity;
	}
    
	// replay the video in a loop
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.setVideoPath(activity.videoPath);
		activity.videoView.start();
	}
}
