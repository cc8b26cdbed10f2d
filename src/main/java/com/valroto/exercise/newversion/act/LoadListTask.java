/*
 * Fetches the activity list in the background by calling getActivityList with the session id and
 * 0. On the UI thread it appends every returned ActivityItem to the personal page activity's
 * activities list. A caught exception leaves the result null, and a null or empty result adds
 * nothing. This task does not clear earlier entries, so each run appends what it fetched again.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.Iterator;
import java.util.List;

import model.ActivityItem;

class LoadListTask extends AsyncTask {
    LoadListTask(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    protected List fetchList(Void... params) {
        List items = null;
        try {
            items = ApiClient.getActivityList(owner.sportsApp
                    .getSessionId(), 0);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return items;
    }

    protected void addToList(List items) {
        super.onPostExecute(items);
        if (items != null && items.size() > 0) {
            for (Iterator item = items.iterator(); item.hasNext();) {
                owner.activities
                        .add((ActivityItem) item.next());
            }
        }
    }

    @Override
    protected Object doInBackground(
            Object[] arg0) {
        return fetchList((Void[]) arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        addToList((List) result);
    }

    final PersonalPageMainActivity owner;
}
