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
        items=new ArrayList<FriendRecord>();
        try{
            // pageNumber is read and then incremented, so each run advances a page. On a server or
            // network error, items stays an empty list.
            items=(ArrayList<FriendRecord>) ApiClient.fetchFriends(this.state.sportsApp.getSessionId(), this.state.pageNumber++);
        }catch(ServerException e){
            e.printStackTrace();
        }catch(NetworkException e){
            e.printStackTrace();
        }
        // On refresh the old data is cleared after the fetch, even when the fetch failed.
        if(state.loading){
            this.state.friendIds.clear();
            this.state.friends.clear();
        }
        if(items != null){
            for (FriendRecord item : items) {
                // Only records whose add to friendIds succeeds are appended, so duplicates are
                // skipped.
                if(this.state.friendIds.add(item)){
                    this.state.friends.add(item);
                }
            }
        }
        Message.obtain(this.state.handler, 1).sendToTarget();
    }
}
