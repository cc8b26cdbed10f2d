/*
 * Worker loop runs while the activity's player exists and RecordingState.isPlaying holds. Every 50
 * ms it posts the playback position to the activity's handler as what 1. When playing stops, it
 * posts what 2 to reset the progress display.
 */
package com.valroto.exercise;

import android.os.Message;

class PlaybackProgressRunnable implements Runnable {
	
	final RecordControlListener touchListener;
	
	PlaybackProgressRunnable(RecordControlListener touchListener) {
		this.touchListener = touchListener;
	}
	
	public void run() {
		while (touchListener.activity.mediaPlayer != null
				&& RecordingState.isPlaying) {
			try {
				Thread.sleep(50L);
				Message is = new Message();
				is.what = 1;
				try {
					// If reading the position throws, a what-2 message is sent first, and the
					// what-1 message still follows with arg1 left at 0.
					is.arg1 = touchListener.activity.mediaPlayer.getCurrentPosition();
				} catch (Exception e) {
					Message errorMsg = new Message();
					errorMsg.what = 2;
					touchListener.activity.handler.sendMessage(errorMsg);
				}
				touchListener.activity.handler.sendMessage(is);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// No reset is posted when the loop ends only because mediaPlayer became null.
		if (!RecordingState.isPlaying) {
			Message is = new Message();
			is.what = 2;
			touchListener.activity.handler.sendMessage(is);
		}
	}
}
