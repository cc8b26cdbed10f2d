/*
 * Updates the playback progress bar from handler messages. What 0 sets the maximum from the
 * Integer in obj, what 1 sets the position, and what 2 resets the bar and the back button.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

class UploadProgressHandler extends Handler
{
	final UploadActivity activity;
	
	UploadProgressHandler(UploadActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				activity.progressBar.setMax((Integer) msg.obj);
				// Progress is set to 0 and then to arg1, which is 0 when the message carried only
				// a duration.
				activity.progressBar.setProgress(0);
				activity.progressBar.setProgress(msg.arg1);
				break;
			case 1:
				activity.progressBar.setProgress(msg.arg1);
				break;
			case 2:
				activity.progressBar.setProgress(0);
				activity.firstLoad = true;
				activity.backButton.setImageResource(R.drawable.voice_play);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
