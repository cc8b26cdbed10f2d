/*
 * Click handler for the delete dialog's confirm button that removes one conversation. It deletes
 * the sender's rows from two local tables, drops the list item at the stored position, refreshes
 * the adapter and closes the dialog.
 */
package com.valroto.exercise;

import android.content.ContentValues;
import android.view.View;

import app.model.MessageRecord;

class DeleteMessageListener implements View.OnClickListener
{
    final PrivateMessageFragment fragment;
    private final MessageRecord message;
    private final int position;

    DeleteMessageListener(PrivateMessageFragment fragment, MessageRecord message,int position )
    {
        this.fragment = fragment;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        fragment.app.getSportsDAO().deletePrivateMessages("tb_privatemessageAll", this.message.getUid());
        fragment.app.getSportsDAO().deleteMessages("tb_private_msg", fragment.app.getSportUser().getUserId(), this.message.getUid());
        fragment.messages.remove(this.position);
        fragment.adapter.notifyDataSetChanged();
        
        fragment.deleteDialog.dismiss();
        // This step runs only when a watch service is bound and its deletePrivateMessage returns
        // true; then the sender name is handed to dbHelper.insert.
        if (fragment.watchService != null)
        	if (fragment.watchService.deletePrivateMessage(this.message.getName())) {
                    ContentValues values = new ContentValues();
                    values.put("name", this.message.getName());
                    fragment.dbHelper.insert(values.getAsString("name"));
                }
        // Once the last item is gone, the host activity is told to show its empty view.
        if (fragment.messages.size() == 0) {
            fragment.stateCallback.showEmptyView();
        }
    }
}
