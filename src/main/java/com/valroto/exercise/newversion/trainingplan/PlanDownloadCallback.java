package com.valroto.exercise.newversion.trainingplan;

import android.os.Message;

/** Hands each downloaded chunk of the course to the plan screen's download handler (what 2). */
class PlanDownloadCallback extends ResultCallback {
	final PlanDownloadRunnable parent;

	PlanDownloadCallback(PlanDownloadRunnable parent, FileDownloader loader) {
		super(loader);
		this.parent = parent;
	}

	@Override
	public void onResult(int size) {
		Message msg = parent.activity.handler.obtainMessage(2);
		msg.arg1 = size;
		msg.sendToTarget();
	}
}
