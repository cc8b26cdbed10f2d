/*
 * Loads one page of system messages on a background thread, then merges it into
 * SysMessageMyActivity's collections through the owner's handler. It takes the current owner.page
 * and advances it before fetching, so the next load asks for the following page even if this one
 * fails. The unread system-message count is zeroed both before and after the request.
 */
package com.valroto.exercise;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import cn.solvodor.indroidsync.SportsApp;

import app.model.SysMsg;

import java.util.ArrayList;
import java.util.Iterator;

class MessageLoaderThread extends Thread {
    private int pageIndex;
    final SysMessageMyActivity owner;

    public MessageLoaderThread(SysMessageMyActivity sysmessagemyactivity, int i) {
        super();
        pageIndex = 0;
        owner = sysmessagemyactivity;
        pageIndex = i;
    }

    public void run() {
        ArrayList arraylist = new ArrayList();
        boolean fetched = false;
        try {
            if (SportsApp.getInstance().getSportUser().getMsgCounts() != null) {
                SportsApp.getInstance().getSportUser().getMsgCounts().setSysmsg(0);
            }
            
            String sessionId = owner.sportsApp.getSessionId();
            int currentPage = owner.page;
            owner.page = currentPage + 1;
            
            arraylist = (ArrayList) ApiClient.getSysMessages(sessionId, currentPage);
            fetched = true;
            
            if (SportsApp.getInstance().getSportUser().getMsgCounts() != null) {
                SportsApp.getInstance().getSportUser().getMsgCounts().setSysmsg(0);
            }
            
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        // The collections are the adapter's, so they change on the UI thread, where the adapter
        // reads them.
        final ArrayList loaded = arraylist;
        // The list is replaced only when the fetch succeeded and isRefresh was set. isRefresh is
        // read now, on this thread, so a later change to it does not affect this page.
        final boolean replace = fetched && owner.isRefresh;
        owner.handler.post(new Runnable() {
            public void run() {
                // A refresh clears both collections, unless the fetch failed.
                if (replace) {
                    owner.messageSet.clear();
                    owner.messages.clear();
                }

                // After a failed fetch, loaded is still the empty list created above, so message 1
                // is sent anyway and the refresh indicator closes. Only a null result from
                // getSysMessages skips it.
                if(loaded !=  null) {
                    for (Iterator iterator = loaded.iterator(); iterator.hasNext();)
                    {
                        SysMsg sysmsg = (SysMsg) iterator.next();
                        // messageSet.add returns false for a message it already holds, which keeps
                        // duplicates out of messages.
                        if (owner.messageSet.add(sysmsg)) {
                            owner.messages.add(sysmsg);
                        }
                    }
                    Message.obtain(owner.handler, 1).sendToTarget();
                }
            }
        });
    }
}
