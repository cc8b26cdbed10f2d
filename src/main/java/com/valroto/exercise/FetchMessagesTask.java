/*
 * Fetches activity list 1 for the session in the background and appends every returned
 * ActivityItem to the activity's feedItems. Either exception leaves the result null, and nothing
 * is added. FetchNoticesTask appends to the same list, so when both run, the order in feedItems
 * depends on which finishes first.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import model.ActivityItem;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

class FetchMessagesTask extends AsyncTask {

    final FindFriendsSendMsg activity;

    FetchMessagesTask(FindFriendsSendMsg activity2) {
        this.activity = activity2;
    }

    protected List fetchMessages(Void... params) {
        List items = null;
        try {
            items = ApiClient.getActivityList(this.activity.sportsApp.getSessionId(), 1);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e2) {
            e2.printStackTrace();
        }
        return items;
    }

    protected void addMessages(List result) {
        super.onPostExecute(result);
        if (result != null && result.size() > 0) {
            for (ActivityItem entry : (List<ActivityItem>) result) {
                this.activity.feedItems.add(entry);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchMessages((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        addMessages((List) obj);
    }
}
