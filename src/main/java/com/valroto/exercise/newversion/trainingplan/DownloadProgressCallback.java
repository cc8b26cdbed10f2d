/*
 * Forwards each chunk size reported during a download to the activity's handler as arg1 of a new
 * message, so progress is applied on that handler's thread.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;
import android.util.Log;

class DownloadProgressCallback extends ResultCallback {

	final DownloadRunnable parent;
	
	DownloadProgressCallback(DownloadRunnable parent, FileDownloader loader) {
		super(loader);
		this.parent = parent;
	}
	
	@Override
	public void onResult(int size) {
		Message msg=parent.activity.handler.obtainMessage();
		msg.arg1=size;
		msg.sendToTarget();
		Log.e("develop_debug", Integer.toString(size));
	}
	
}
