/*
 * Drives recording and playback for UploadActivity. A long press on finishButton starts recording,
 * and releasing it stops it and keeps or discards the result. backButton toggles playback, with a
 * worker thread reporting progress, and cancelButton deletes the recording. All state lives on the
 * activity: firstLoad is true when not playing, retryCount holds the paused position, and
 * uploading marks a recording in progress.
 */
package com.valroto.exercise;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RecordControlListener implements View.OnClickListener,
		View.OnLongClickListener, View.OnTouchListener {
	
	final UploadActivity activity;

	RecordControlListener (UploadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v == activity.backButton) {
			// Playback needs a recording; with none, the back button does nothing.
			if (RecordingState.recordFile == null) {
				return;
			}
			if (activity.firstLoad) {
				activity.firstLoad = false;
				activity.backButton.setImageResource(R.drawable.voice_pause);
				activity.mediaPlayer = activity.uploadHelper.startPlayback(activity.context);
				// Resume after a pause: paused at 3200 ms, the player seeks to 3200 and retryCount
				// returns to 0, so a later fresh start plays from the beginning.
				if (activity.retryCount > 0) {
					activity.mediaPlayer.seekTo(activity.retryCount);
					activity.retryCount = 0;
				}
				// What 0 carries the duration, so the handler sets the progress bar maximum before
				// the worker's what-1 updates arrive.
				Message.obtain(activity.handler, 0,
						Integer.valueOf(activity.mediaPlayer.getDuration()))
						.sendToTarget();
				new Thread(new PlaybackProgressRunnable(this)).start();
			} else {
				if (!activity.firstLoad) {
					activity.firstLoad = true;
					activity.backButton.setImageResource(R.drawable.voice_play);
					activity.mediaPlayer.pause();
					activity.retryCount = activity.mediaPlayer.getCurrentPosition();
				}
			}
		}
		if (v == activity.cancelButton) {
			activity.uploadHelper.deleteRecording();
			activity.topBar.setVisibility(View.GONE);
			activity.retryCount = 0;
			activity.firstLoad = true;
			activity.uploading = false;
			activity.finishButton.setText(activity.getString(R.string.long_click_to_record));
		}
	}

	public boolean onLongClick(View v) {
		// The uploading flag blocks a second recording while one runs; returning true consumes the
		// long press, so no click follows.
		if (v == activity.finishButton && !activity.uploading) {
			activity.uploadHelper.startRecording(0, ".mp3",activity. context);
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.uploading = true;
		}
		return true;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (v == activity.finishButton) {
				activity.uploadHelper.stopRecording();
				if (activity.uploading) {
					// A recording of under one second is deleted and all state reset, so it never
					// reaches the upload listeners, which apply the same one-second limit.
					if (RecordingState.recordSeconds >= 1) {
						activity.topBar.setVisibility(View.VISIBLE);
						activity.finishButton.setText(activity.getString(R.string.long_click_to_keep_on_record));
						activity.titleView.setText(new StringBuilder(String
								.valueOf(Integer.toString(RecordingState.recordSeconds)))
								.append("″").toString());
					} else {
						activity.uploadHelper.deleteRecording();
						activity.topBar.setVisibility(View.GONE);
						activity.retryCount = 0;
						activity.firstLoad = true;
						activity.uploading = false;
						Toast.makeText(activity.context,
								"录音时间不能低于一秒钟", Toast.LENGTH_SHORT)
								.show();
					}
					activity.bottomBar.setVisibility(View.GONE);
				}
			}
			break;
		}
		// Returning false leaves the event to the button itself, so its own long-click detection
		// still runs.
		return false;
	}
}
