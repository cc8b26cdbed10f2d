/*
 * Downloads the private messages page by page from the server, stores all of them as unread, then
 * asks the service to fetch the messages for the uid and name of each record.
 */
package com.valroto.exercise.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.MessageRecord;

class PrivateMessageLoader implements Runnable
{

    final WatchService service;

    PrivateMessageLoader(WatchService watchService)
    {
        service = watchService;
    }

    public void run()
    {
        new ArrayList();
        List messages = new ArrayList();
        int page = 0;
        int lastPage = 0;
        // keeps requesting pages while the previous page returned messages
        do
        {
            // Stops once page passes lastPage, which grows only after a non-empty page: with pages
            // 0 and 1 full and page 2 empty, lastPage goes 1, 2, 2, and the loop ends when page
            // reaches 3.
            if(page > lastPage)
                break;
            try
            {
                ArrayList pageMessages = (ArrayList)ApiClient.getPrivateMessages(service.app.getSessionId(), page);
                Log.e("privateMsgAllListONE:", (new StringBuilder("prilist")).append(pageMessages.toString()).toString());
                messages.addAll(pageMessages);
                if(pageMessages.size() > 0)
                    lastPage++;
                page++;
                continue;
            }
            catch(Exception exception)
            {
                // A failed request ends paging, but the pages already collected are still saved
                // below.
                exception.printStackTrace();
            }
            break;
        } while(true);
        
        
        if(messages != null && messages.size() > 0)
        {
            service.app.getSportsDAO().saveMessages("tb_privatemessageAll", messages, "unread");
            Iterator iterator = messages.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                MessageRecord messagerecord = (MessageRecord)iterator.next();
                int userId = messagerecord.getUid();
                String userName = messagerecord.getName();
                // Called once per record, so a uid that appears in several records is fetched
                // several times.
                service.fetchMessages(userId, userName);
            } while(true);
        }

    }
}
