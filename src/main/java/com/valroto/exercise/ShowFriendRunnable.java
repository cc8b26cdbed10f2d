package com.valroto.exercise;

import app.model.FindRecord;

/**
 * Runs the activity's selectFriend with index 0 and the stored friend on whichever thread executes
 * it.
 */
class ShowFriendRunnable implements Runnable {

    final FindFriendsSendMsg activity;
    private final FindRecord friend;

    ShowFriendRunnable(FindFriendsSendMsg activity2, FindRecord f) {
        this.activity = activity2;
        this.friend = f;
    }

    @Override
    public void run() {
        activity.selectFriend(0, this.friend);
    }

}
