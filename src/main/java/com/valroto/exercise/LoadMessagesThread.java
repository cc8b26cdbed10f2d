/*
 * Background thread that requests private message pages from the server, saves what it gets as
 * unread in a local table, then reads the table back and hands the rows to the fragment on the UI
 * thread. A server failure posts what 2 and a network failure posts what 1 to the fragment's
 * exceptionHandler. In either case the thread still goes on to the local query, so stored rows are
 * shown. The posted runnable fills fragment.messages according to isRefresh and isLoadMore, then
 * sends what 1 to fragment.handler.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.model.MessageRecord;
import app.model.PrivateMessage;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesThread extends Thread {
    final PrivateMessageFragment fragment;
    private int page = 0;

    public LoadMessagesThread(PrivateMessageFragment onPrivateMessageFragment, int page) {
        this.fragment = onPrivateMessageFragment;
        this.page = page;
    }

    @Override
    public void run() {
        List lists = new ArrayList();
        List records = new ArrayList();
        List<MessageRecord> msgRecords = new ArrayList<MessageRecord>();
        try {
            // every non-empty page raises the page count, so the next page is requested too
            for(int i=0; i<=fragment.pageCount; i++){
                records = ApiClient.getPrivateMessages(fragment.app.getSessionId(), i);
                Log.e("privateMsgAllListONE:", records.toString());
                msgRecords.addAll((ArrayList<MessageRecord>) records);
                if(records.size() >0){
                    fragment.pageCount = fragment.pageCount+1;
                }
            }
            // Reached only when every page request succeeded; the user's private message counter
            // is then reset to zero.
            if(SportsApp.getInstance().getSportUser().getMsgCounts() != null){
                SportsApp.getInstance().getSportUser().getMsgCounts().setPrimsg(0);
            }

        } catch (ServerException e) {
            e.printStackTrace();
            SportsApp.eMsg = Message.obtain(fragment.exceptionHandler, 2);
            SportsApp.eMsg.sendToTarget();
        } catch (NetworkException e) {
            e.printStackTrace();
            SportsApp.eMsg = Message.obtain(fragment.exceptionHandler, 1);
            SportsApp.eMsg.sendToTarget();
        }
        // Every record fetched in this run is saved to the local table with status unread.
        if (msgRecords.size() != 0) {
            for (MessageRecord record : msgRecords) {
                PrivateMessage message = new PrivateMessage();
                message.setRecord(record);
                message.setStatus("unread");
                lists.add(message);
            }
            fragment.app.getSportsDAO().saveMessages("tb_privatemessageAll", msgRecords, "unread");
        }
        Log.e("hdwid", fragment.userId + "");
        // The local rows for fragment.userId are read whether or not the fetch failed.
        final List<PrivateMessage> localList = fragment.app.getSportsDAO().queryPrivateMessages("tb_privatemessageAll",
                fragment.userId);
        // The list is the adapter's, so it changes on the UI thread, where the adapter reads it.
        fragment.handler.post(new Runnable() {
            public void run() {
                // A refresh (isRefresh true, isLoadMore false) clears the list and then appends
                // every local row, replacing the contents. A load-more (isRefresh false,
                // isLoadMore true) neither clears nor appends, so the list is unchanged.
                if (fragment.isRefresh) {
                    if (fragment.messages != null) {
                        fragment.messages.clear();
                    }
                }
                if (!fragment.isLoadMore) {
                    for (PrivateMessage localMessage : localList) {
                        Log.d("PrivateMsgFragment", "localList:" + localMessage);
                        fragment.messages.add(localMessage);
                    }
                }
                // what 1 makes MessageHandler create or refresh the adapter and end the
                // pull-to-refresh state.
                Message.obtain(fragment.handler, 1).sendToTarget();
            }
        });
    }
}
