package com.valroto.exercise.newversion.act;

import android.view.View;

class FollowDoneRunnable implements Runnable {
    final ToggleFollowTask owner;

    FollowDoneRunnable(ToggleFollowTask paramToggleFollowTask) {
        this.owner = paramToggleFollowTask;
    }

    /**
     * Hides the hint, shows a message and reloads the comments for this find id.
     * The id must parse as an int.
     */
    public void run() {
        owner.owner.view.setVisibility(View.GONE);
        owner.owner.activity.showMessage(owner.owner.activity.context.getResources().getString(
                2131296887));
        new FetchListThread(owner.owner.activity, Integer.parseInt(
                owner.owner.activity.userInfo.getId())).start();
    }
}
