/*
 * Downloads the user's sport records page by page, starting at owner.recordPage with
 * owner.recordFilter, and stores each one through owner.insertRecord while this task's
 * RecordDatabase is held in owner.recordDb. Message 20141106 is sent to the owner's handler after
 * each non-empty page. The loop ends on loadFinished, a null session id, an empty page, or a
 * server or network exception. The database is then closed and recordDb cleared.
 */
package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.pedometer.SportTaskDetail;

import database.RecordDatabase;

import java.util.Iterator;
import java.util.List;

class RecordLoaderTask implements Runnable {
    final StateActivity owner;

    RecordLoaderTask(StateActivity statefragment) {
        super();
        this.owner = statefragment;
    }

    @Override
    public void run() {
        owner.recordDb = RecordDatabase.open(owner.getActivity());// connect database.
        try {
            do {
                if (owner.loadFinished
                        || owner.sportsApp.getSessionId() == null) {
                    break;
                }
                List list = ApiClient.getSportRecords(owner.sportsApp.getSessionId(),
                        owner.recordPage, owner.recordFilter);
                Log.i("list--list", "list--list-->" + list);
                // The page counter advances only after a successful fetch, so a page that threw is
                // requested again by the next run.
                owner.recordPage = owner.recordPage + 1;
                if (list.size() <= 0) {
                    owner.loadFinished = true;
                    break;
                }
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    SportTaskDetail sporttaskdetail = (SportTaskDetail) iterator
                            .next();
                    // A null activity or loadFinished stops inserting the rest of this page. The
                    // message below is still sent, and only loadFinished or a null session ends
                    // the outer loop.
                    if (owner.getActivity() == null
                            || owner.loadFinished) {
                        break;
                    }
                    owner.insertRecord(sporttaskdetail);
                }

                Message message = owner.handler.obtainMessage();
                message.what = 20141106;
                owner.handler.sendMessage(message);
            } while (true);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        if (owner.recordDb != null) {
            owner.recordDb.close();
            owner.recordDb = null;
        }
    }
}
