/*
 * Loads one page of nearby users for the Gaode activity on a background thread and hands the
 * result to the UI thread. Until a location upload succeeds, each run first waits up to five
 * seconds for LocationSettings to hold a location. It reports a timeout with message 4, or reports
 * the fix with message 3 and uploads it. One of three queries is then chosen from searchMode and
 * filterType, and a posted Runnable merges the page into activity.list and sends message 1, or
 * sends 2 when the query threw.
 */
package com.valroto.exercise.newversion.newact;

import android.os.Message;

import com.valroto.exercise.StateActivity;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.login.LocationSettings;

import app.model.UserNearby;

import java.util.ArrayList;
import java.util.Iterator;

class GaodeLoadThread extends Thread
{
    final NewYuePaoGaoDeActivity activity;
    /**
     * Initialised at construction, so the five-second wait is measured from when the thread object
     * was made.
     */
    private long startTime = System.currentTimeMillis();

    GaodeLoadThread(NewYuePaoGaoDeActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (!activity.locationUploaded)
        {
            // wait for a location fix, giving up after five seconds
            while ((LocationSettings.locationValue == null || LocationSettings.locationValue.equals("") || LocationSettings.locationValue.equals("4.9E-324")) && (LocationSettings.locationCode == null || LocationSettings.locationCode.equals("") || LocationSettings.locationCode.equals("4.9E-324")))
            {
                // A nonzero locating state keeps the loop spinning without yielding until five
                // seconds have passed.
                if (StateActivity.getLocatingState() != 0 && System.currentTimeMillis() - startTime < 5000L)
                    continue;
                // When the activity is finishing, locating stops and the thread ends silently.
                if (this != null && !activity.isFinishing())
                {
                    if (System.currentTimeMillis() - startTime < 5000L)
                    {
                        Thread.yield();
                        continue;
                    }
                    // Timeout path: message 4 is sent and no users are queried on this run.
                    Message.obtain(activity.handler, 4).sendToTarget();
                    StateActivity.stopLocating();
                    return;
                }
                StateActivity.stopLocating();
                return;
            }

            // The loop exits as soon as either locationValue or locationCode is usable, not only
            // when both are.
            StateActivity.stopLocating();
            Message.obtain(activity.handler, 3).sendToTarget();
            QueryResult result = null;
            try
            {
                // Exceptions are printed and leave result null, so locationUploaded stays false
                // and the next load thread waits and uploads again.
                result = ApiClient.updateLocation(activity.sportsApp.getSessionId(), LocationSettings.locationValue, LocationSettings.locationCode);
            } catch (ServerException serverexception)
            {
                serverexception.printStackTrace();
            } catch (NetworkException networkexception)
            {
                networkexception.printStackTrace();
            }
            if (result != null && result.getStatus() == 1)
                activity.locationUploaded = true;
        }
        ArrayList s = null;
        // searchMode 1 wins over filterType; a nonzero filterType wins over the plain query. A
        // thrown exception in any branch leaves s null.
        if (activity.searchMode == 1)
            try
            {
                s = (ArrayList)ApiClient.searchNearbyUsers(activity.pageIndex, activity.sportsApp.getSessionId(), activity.searchText);
            } catch (ServerException serverexception2)
            {
                serverexception2.printStackTrace();
            } catch (NetworkException networkexception2)
            {
                networkexception2.printStackTrace();
            }
        else
        if (activity.filterType != 0)
            try
            {
                s = (ArrayList)ApiClient.getFilteredNearbyUsers(activity.pageIndex, activity.sportsApp.getSessionId(), activity.filterType);
            } catch (ServerException serverexception1)
            {
                serverexception1.printStackTrace();
            } catch (NetworkException networkexception1)
            {
                networkexception1.printStackTrace();
            }
        else
            try
            {
                s = (ArrayList)ApiClient.getNearbyUsers(activity.pageIndex, activity.sportsApp.getSessionId());
            } catch (ServerException serverexception3)
            {
                serverexception3.printStackTrace();
            } catch (NetworkException networkexception3)
            {
                networkexception3.printStackTrace();
            }
        // The list is the adapter's, so it changes on the UI thread, where the adapter reads it.
        final boolean firstPage = activity.pageIndex == 0;
        // firstPage is fixed before posting, so a pageIndex change made meanwhile does not turn
        // this page into an append or a replace.
        final ArrayList loaded = s;
        activity.handler.post(new Runnable() {
            public void run()
            {
                // Page 0 replaces the list, unless the load failed. Later pages append, so
                // pageIndex 2 adds to the results of pages 0 and 1.
                if (firstPage && activity.list != null && loaded != null)
                    activity.list.clear();
                // When the activity is finishing, a loaded page is discarded with no message,
                // while a failed load still sends 2.
                if (loaded != null && this != null && !activity.isFinishing())
                {
                    for (Iterator iterator = loaded.iterator(); iterator.hasNext(); activity.list.add((UserNearby)iterator.next()));
                    // Also set for an empty page, which on page 0 clears the list and still sends
                    // message 1.
                    activity.dataLoaded = true;
                    Message.obtain(activity.handler, 1).sendToTarget();
                } else
                if (loaded == null)
                    Message.obtain(activity.handler, 2).sendToTarget();
            }
        });
    }
}
