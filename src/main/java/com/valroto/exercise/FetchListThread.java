package com.valroto.exercise;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.model.ItemBean;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Loads page imgTimes off the UI thread and reports the outcome through activity.handler with code
 * 1, 4 or 2.
 */
class FetchListThread extends Thread {
    final FindMeActivity activity;
    
    private long startTime = System.currentTimeMillis();

    FetchListThread(FindMeActivity activity) {
        this.activity = activity;
    }

    public void run() {
      super.run();
      ArrayList localArrayList = null;
      try {
        // On ServerException or NetworkException the list stays null, so a failure is reported as 2.
        localArrayList = (ArrayList) ApiClient.fetchPicFindList(activity.app.getSessionId(), activity.imgTimes, activity.userInfo.getUserId() + "", false, 0);
      } catch (ServerException e) {
    	  e.printStackTrace();
      } catch (NetworkException e) {
    	  e.printStackTrace();
      }
      // dataList is the adapter's, so it changes on the UI thread, where the adapter reads it.
      final boolean firstPage = activity.imgTimes == 0;
      final ArrayList loaded = localArrayList;
      activity.handler.post(new Runnable() {
        public void run() {
          // Page 0 clears dataList before adding, so a refresh replaces the list instead of
          // appending to it. A failed load keeps it.
          if (firstPage && loaded != null)
            activity.dataList.clear();
          if (loaded != null)
          {
            Log.e("FindMeFragment", "length-------------" + loaded.size());
            Log.e("FindMeFragment", "length--------------" + loaded);
            if (loaded.size() != 0)
            {
              Iterator localIterator = loaded.iterator();
              while (localIterator.hasNext()) {
                ItemBean localItemBean = (ItemBean)localIterator.next();
                activity.dataList.add(localItemBean);
              }
              Log.e("FindMeFragment", "mList------------" + activity.dataList.size());
              Message.obtain(activity.handler, 1).sendToTarget();
            } else {
              Message.obtain(activity.handler, 4).sendToTarget();
            }

          } else if(loaded == null){
            Log.d("FindMeFragment", "*******检z4********");
            Message.obtain(activity.handler, 2).sendToTarget();
          }
        }
      });
    }
}
