/*
 * Discards the current recording and restores the idle state. It hides topBar, clears the saved
 * playback position, marks playback as not started and recording as not in progress, and restores
 * the record prompt.
 */
package com.valroto.exercise;

import android.view.View;

class ResetRecordingListener implements View.OnClickListener {

	final UploadActivity activity;
	
	ResetRecordingListener (UploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.uploadHelper.deleteRecording();
		activity.topBar.setVisibility(View.GONE);
		activity.retryCount = 0;
		activity.firstLoad = true;
		activity.uploading = false;
		activity.finishButton.setText(activity.getString(R.string.long_click_to_record));
	}
}
