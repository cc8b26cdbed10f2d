package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread for PrivateMessageMyActivity: what 1 (the list was loaded) attaches the
 * adapter on first use, then ends the loading dialog and the pull gesture.
 */
class MessageSendTask extends Handler {
	final PrivateMessageMyActivity activity;

	MessageSendTask(PrivateMessageMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		if (activity.messageAdapter == null) {
			activity.messageAdapter = new PrivateMessageAdapter(activity.messages, activity);
			activity.listView.setAdapter(activity.messageAdapter);
			activity.listView.setOnItemLongClickListener(new DeleteMessageClickListener(activity, null, 0));
			activity.listView.setOnItemClickListener(new MessageItemClickListener(activity));
		} else {
			activity.messageAdapter.notifyDataSetChanged();
		}
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.refreshList.onRefreshComplete();
		activity.loading = false;
	}
}
