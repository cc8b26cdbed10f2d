/*
 * Handles a tap on a conversation row for either of two hosts. One is a fragment reached through
 * MessageHandler; the other is PrivateMessageMyActivity directly. The constructor used leaves
 * exactly one of handler and activity non-null. Both paths record the position, the name and the
 * refresh flag on their host, then start SportsPersonalMsg with the other user's details.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.MessageRecord;
import app.model.PrivateMessage;

/**
 * Opens the chat with the conversation's other user. The row and name are kept so that the list,
 * on resume, copies the conversation's stored read state onto that row.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageHandler handler;
	final PrivateMessageMyActivity activity;

	MessageItemClickListener(MessageHandler handler) {
		this.handler = handler;
		this.activity = null;
	}

	MessageItemClickListener(PrivateMessageMyActivity activity) {
		this.handler = null;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item in the list must be a PrivateMessage, or the cast throws.
		MessageRecord record = ((PrivateMessage) parent.getItemAtPosition(position)).getRecord();
		Activity host;
		if (handler != null) {
			handler.fragment.selectedPosition = position;
			handler.fragment.sendName = record.getName();
			handler.fragment.needsRefresh = true;
			// In the fragment case the chat is started from the fragment's activity.
			host = handler.fragment.getActivity();
		} else {
			activity.selectedPosition = position;
			activity.sendName = record.getName();
			activity.needsRefresh = true;
			host = activity;
		}
		Intent intent = new Intent(host, SportsPersonalMsg.class);
		intent.putExtra("uid", record.getUid());
		intent.putExtra("senderIcon", record.getUimg());
		intent.putExtra("senderName", record.getName());
		intent.putExtra("birthday", record.getBirthday());
		intent.putExtra("sex", record.getSex());
		host.startActivity(intent);
	}
}
