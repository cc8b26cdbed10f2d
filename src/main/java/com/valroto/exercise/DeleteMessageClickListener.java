package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

import app.model.MessageRecord;
import app.model.PrivateMessage;

/**
 * A long press on a conversation asks to delete it; the dialog's confirm button then removes it
 * from both local tables, from the list and, while the watch is bound, from the watch. A failed
 * watch delete is queued in the delete-queue database.
 */
class DeleteMessageClickListener implements View.OnClickListener, AdapterView.OnItemLongClickListener {
	final PrivateMessageMyActivity activity;
	private final MessageRecord contact;
	private final int position;

	DeleteMessageClickListener(PrivateMessageMyActivity activity, MessageRecord contact, int position) {
		this.activity = activity;
		this.contact = contact;
		this.position = position;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.loading && position < activity.messages.size()) {
			MessageRecord record = ((PrivateMessage) parent.getItemAtPosition(position)).getRecord();
			activity.showDeleteDialog(activity, record, position);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		delete(activity, contact);
		activity.messages.remove(position);
		activity.messageAdapter.notifyDataSetChanged();
		activity.clearDialog.dismiss();
	}

	static void delete(PrivateMessageMyActivity activity, MessageRecord contact) {
		activity.sportsApp.getSportsDAO().deletePrivateMessages("tb_privatemessageAll", contact.getUid());
		activity.sportsApp.getSportsDAO().deleteMessages("tb_private_msg",
				activity.sportsApp.getSportUser().getUid(), contact.getUid());
		if (activity.watchService != null && activity.watchService.deletePrivateMessage(contact.getName())) {
			activity.watchClient.insert(contact.getName());
		}
	}
}
