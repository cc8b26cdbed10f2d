package com.valroto.exercise.newversion.act;

import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

/** Loads the list's current page off the UI thread: 1 with the page's records, 2 on a failure. */
class LoadEventsTask implements Runnable {
	final DoubiActivity activity;

	LoadEventsTask(DoubiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			List page = activity.dataLoader.load(activity.typeId, activity.pageIndex);
			activity.handler.obtainMessage(1, page).sendToTarget();
		} catch (ServerException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		} catch (NetworkException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
