package com.valroto.exercise;

import android.view.View;

import app.model.PrivateMessage;

/**
 * Confirms "clear all": every conversation in the list is deleted as a single delete would, then
 * the list is emptied.
 */
class ClearMessagesClickListener implements View.OnClickListener {
	final PrivateMessageMyActivity activity;

	ClearMessagesClickListener(PrivateMessageMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Object message : activity.messages) {
			DeleteMessageClickListener.delete(activity, ((PrivateMessage) message).getRecord());
		}
		activity.messages.clear();
		if (activity.messageAdapter != null) {
			activity.messageAdapter.notifyDataSetChanged();
		}
		activity.clearDialog.dismiss();
	}
}
