/*
 * Works like LoadFeedTask but passes 1 as getActivityList's second argument. Items are appended to
 * feedItems on the UI thread, and a null result from a ServerException or NetworkException adds
 * nothing.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import model.ActivityItem;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

class LoadOlderFeedTask extends AsyncTask<Void,Void,List<ActivityItem>>{
    final FindFriendsFragment fragment;

    LoadOlderFeedTask(FindFriendsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    protected List<ActivityItem> doInBackground(Void... params) {
        return fetchInBackground(params);
    }

    protected List<ActivityItem> fetchInBackground(Void ... arg0) {
        List<ActivityItem> mItems = null;
        try {
            // mItems starts as null, so an exception here returns null rather than an empty list.
            mItems=ApiClient.getActivityList(fragment.userManager.getSessionId(), 1);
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
        if(result!=null&&result.size()>0){
            for(ActivityItem item:result){
                fragment.feedItems.add(item);
            }

        }
    }
}
