/*
 * Reacts only to message 1, which MessageLoaderThread sends after merging a page into
 * owner.messages; other codes are ignored. The first such message creates a MessageAdapter over
 * owner.messages and attaches it to the list, and later ones notify the existing adapter. In both
 * cases an open progress dialog is closed and the pull-to-refresh view is told the refresh is
 * complete.
 */
package com.valroto.exercise;

import android.os.Handler;
import android.os.Message;

class MessageHandler3 extends Handler {
    final SysMessageMyActivity owner;

    MessageHandler3(SysMessageMyActivity sysmessagemyactivity) {
        super();
        this.owner = sysmessagemyactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: // 1
            	 if (owner.adapter == null)
                 {
                     owner.adapter = new com.valroto.exercise.MessageAdapter(owner.messages, owner);
                     owner.listView.setAdapter(owner.adapter);
                 } else
                 {
                     owner.adapter.notifyDataSetChanged();
                 }
                 if (owner.isRefresh)
                 {
                     owner.adapter.notifyDataSetChanged();
                 }
                 if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                     owner.progressDialog.dismiss();
                 }
                 
                 owner.refreshView.onRefreshComplete(); 
                 break;
                
            case 0:
            default:
                return;
        }
    }
}
