package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

import com.valroto.exercise.pedometer.SportTaskDetail;

import java.util.List;

/** Message 1 from HistoryLoadThread: a page of sessions (obj, null when the fetch failed) is added to the list. */
class HistoryListHandler extends Handler {
	final HistoryAllActivity activity;

	HistoryListHandler(HistoryAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (msg.obj != null) {
				activity.records.addAll((List<SportTaskDetail>) msg.obj);
				activity.adapter.notifyDataSetChanged();
			}
			activity.loading = false;
			activity.refreshView.onRefreshComplete();
		}
	}
}
