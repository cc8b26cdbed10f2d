/*
 * Fetches activity list 0 for the session in the background and appends every returned
 * ActivityItem to the activity's feedItems. A ServerException or NetworkException leaves the
 * result null, and then nothing is added. FetchMessagesTask appends to the same list, so when both
 * run, the entries land in completion order.
 */
package com.valroto.exercise;

import android.os.AsyncTask;

import model.ActivityItem;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

class FetchNoticesTask extends AsyncTask {

    final FindFriendsSendMsg activity;

    FetchNoticesTask(FindFriendsSendMsg activity2) {
        this.activity = activity2;
    }

    protected List fetchNotices(Void... params) {
        List items = null;
        try {
            items = ApiClient.getActivityList(this.activity.sportsApp.getSessionId(), 0);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e2) {
            e2.printStackTrace();
        }
        return items;
    }

    protected void addNotices(List result) {
        super.onPostExecute(result);
        if (result != null && result.size() > 0) {
            for (ActivityItem entry : (List<ActivityItem>) result) {
                this.activity.feedItems.add(entry);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchNotices((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        addNotices((List) obj);
    }
}
