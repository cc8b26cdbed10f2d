/*
 * Fills in a day's sport records from the server when the local database has none, using the user
 * id, date, start time and session cache that the service keeps in shared fields.
 */
package com.valroto.exercise.api;

import android.util.Log;

import java.util.Iterator;
import java.util.List;

import com.valroto.exercise.pedometer.SportTaskDetail;

import database.RecordDatabase;

class TimeListSyncTask implements Runnable
{

    final WatchService service;

    TimeListSyncTask(WatchService watchService)
    {
        service = watchService;
    }

    public void run()
    {
label0:
        {
            RecordDatabase recorddatabase = RecordDatabase.getInstance(service.getApplicationContext());
            // The server is asked only when queryRecords returns null for this user and date; any
            // other result skips the download.
            if(recorddatabase.queryRecords(service.userId, service.sportDate) == null)
            {
                List list = null;
                try
                {
                    // An empty cache falls back to the current session id, which is stored back on
                    // the service for later runs.
                    if(service.cache.equals(""))
                        service.cache = service.app.getSessionId();
                    list = ApiClient.getSportTimeList(service.cache, service.sportDate, service.userId);
                    Log.i("mTimeList4", (new StringBuilder("wmh mTimeList:")).append(list).toString());
                }
                catch(ServerException serverexception)
                {
                    serverexception.printStackTrace();
                    // Either failure leaves the labelled block, ending run without saving
                    // anything.
                    break label0;
                }
                catch(NetworkException networkexception)
                {
                    networkexception.printStackTrace();
                    break label0;
                }
                if(list != null)
                {
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()) 
                    {
                        SportTaskDetail sporttaskdetail = (SportTaskDetail)iterator.next();
                        Log.e("WatchService", (new StringBuilder("wmh startTime is ")).append(sporttaskdetail.getStartTime()).toString());
                        // A record whose start time equals service.strTime is skipped; every other
                        // record is saved through the service.
                        if(!service.strTime.equals(sporttaskdetail.getStartTime()))
                        {
                            Log.i("mTimeList5", (new StringBuilder("wmh mTimeList:")).append(sporttaskdetail).toString());
                            service.saveSportRecord(sporttaskdetail);
                        }
                    }
                }
            }
        }
    }
}
