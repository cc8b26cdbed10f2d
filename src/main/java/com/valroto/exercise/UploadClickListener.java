/*
 * Click handler that launches an UploadTask only for recordings of one second or more, and
 * otherwise shows a short refusal toast.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

class UploadClickListener implements View.OnClickListener {
	
	final UploadActivity activity;
	
	UploadClickListener(UploadActivity activity) {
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
