package com.valroto.exercise;

import android.os.AsyncTask;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import java.util.List;

import model.UserInfo;

/**
 * Loads the session's friend list in the background and appends each UserInfo to the activity's
 * friends list. It also appends a tagged name to friendNames at the same index, so the two lists
 * stay aligned. A ServerException or NetworkException yields null, and an empty or null result
 * adds nothing. Nothing is cleared first, so each run appends to what is already there.
 */
class FetchFriendsTask extends AsyncTask {

    final FindFriendsSendMsg activity;

    FetchFriendsTask(FindFriendsSendMsg activity2) {
        this.activity = activity2;
    }

    protected List fetchFriends(Void... params) {
        List txt = null;
        try {
            txt = ApiClient.getFriends(((SportsApp) this.activity.getApplication()).getSessionId());
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e2) {
            e2.printStackTrace();
        }
        return txt;
    }

    protected void showFriends(List result) {
        super.onPostExecute(result);
        if (result != null && result.size() > 0) {
            for (UserInfo entry : (List<UserInfo>) result) {
                this.activity.friends.add(entry);
                // A friend named Ann becomes the entry "#Ann# ", with a trailing space.
                this.activity.friendNames.add("#" + entry.getName() + "# ");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchFriends((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showFriends((List) obj);
    }
}
