/*
 * Long-press handler for the private message list that opens the delete dialog for the pressed
 * item, using the fragment reached through the MessageHandler.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.AdapterView;

import app.model.MessageRecord;
import app.model.PrivateMessage;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MessageHandler handler;

    ItemLongClickListener(MessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Presses are ignored while a pull load is running, or when position lies outside
        // messages, so the dialog gets an index that exists at that moment.
        if ((!PrivateMessageFragment.refreshing) && (this.handler.fragment.messages != null) && (position < this.handler.fragment.messages.size())) {
            MessageRecord messageRecord = ((PrivateMessage) adapterView.getItemAtPosition(position)).getRecord();
            this.handler.fragment.showDeleteDialog(this.handler.fragment.getActivity(), messageRecord, position);
        }
        // Returns true in every case, so the press is consumed and no ordinary item click follows.
        return true;
    }
}
