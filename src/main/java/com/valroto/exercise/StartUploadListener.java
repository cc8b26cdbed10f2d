/*
 * Starts an UploadTask thread when the recording lasts at least one second; otherwise a short
 * toast refuses the upload.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class StartUploadListener implements View.OnClickListener {
	
	final UploadActivity activity;
	
	StartUploadListener (UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (RecordingState.recordSeconds >= 1) {
			new UploadTask(activity).start();
		} else {
			Toast.makeText(activity.context, "录音时间低于一秒钟,不能上传！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
