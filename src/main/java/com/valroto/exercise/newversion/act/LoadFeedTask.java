/*
 * Fetches activity items on the AsyncTask background thread, calling getActivityList with 0
 * (LoadOlderFeedTask passes 1). The items are appended to the fragment's feedItems on the UI
 * thread. A ServerException or NetworkException is printed and leaves the result null, which
 * onPostExecute handles like an empty list. No adapter is notified here.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import model.ActivityItem;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

class LoadFeedTask extends AsyncTask<Void,Void,List<ActivityItem>>{
    final FindFriendsFragment fragment;

    LoadFeedTask(FindFriendsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    protected List<ActivityItem> doInBackground(Void... params) {
        return fetchInBackground(params);
    }

    protected List<ActivityItem> fetchInBackground(Void ... arg0) {
        List<ActivityItem> mItems=null;
        try {
            mItems=ApiClient.getActivityList(fragment.userManager.getSessionId(), 0);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return mItems;
    }

    @Override
    protected void onPostExecute(List<ActivityItem> result) {
        super.onPostExecute(result);
        if(result!=null){
            if(result.size()>0){
                for(ActivityItem item:result){
                    // Items are only appended, so feedItems keeps whatever it held before this
                    // task ran.
                    fragment.feedItems.add(item);
                }
            }
        }
    }

}
