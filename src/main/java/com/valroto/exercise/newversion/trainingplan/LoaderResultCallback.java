/*
 * Carries FileDownloader results from the download thread to the UI thread by posting each count
 * as a message to the activity's download handler.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;

class LoaderResultCallback extends ResultCallback {
    final PlanLoadRunnable parent;
    
    LoaderResultCallback(PlanLoadRunnable planLoadRunnable, FileDownloader loader) {
		super(loader);
	
		parent = planLoadRunnable;
	}
    
	// forwards the downloaded byte count to the activity's handler
	@Override
	public void onResult(int ret) {
		Message msg = parent.task.activity.downloadHandler.obtainMessage();
		msg.arg1 = ret;
		msg.sendToTarget();
	}
}
