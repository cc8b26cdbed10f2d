package com.valroto.exercise;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import model.FriendRecord;

import java.util.ArrayList;

/**
 * Fetches one page of friends, merges it into state, then posts what=1 to state.handler.
 */
class FriendLoadThread extends Thread {
    final SlimFriendState state;
    private int page;

    public FriendLoadThread(SlimFriendState state,int page) {
        super();
        this.page = 0;
        this.state = state;
        this.page = page;
    }

    public void run() {
        ArrayList<FriendRecord> items;
        items=null;
        try{
            // pageNumber is read and then incremented, so each run advances a page. On a server or
            // network error, items stays null.
            items=(ArrayList<FriendRecord>) ApiClient.fetchFriends(this.state.sportsApp.getSessionId(), this.state.pageNumber++);
        }catch(ServerException e){
            e.printStackTrace();
        }catch(NetworkException e){
            e.printStackTrace();
        }
        // The lists are the adapter's, so they change on the UI thread, where the adapter reads them.
        final ArrayList<FriendRecord> loaded = items;
        state.handler.post(new Runnable() {
            public void run() {
                // On refresh the old data is cleared after the fetch, unless the fetch failed.
                if(state.loading && loaded != null){
                    state.friendIds.clear();
                    state.friends.clear();
                }
                if(loaded != null){
                    for (FriendRecord item : loaded) {
                        // Only records whose add to friendIds succeeds are appended, so duplicates are
                        // skipped.
                        if(state.friendIds.add(item)){
                            state.friends.add(item);
                        }
                    }
                }
                Message.obtain(state.handler, 1).sendToTarget();
            }
        });
    }
}
