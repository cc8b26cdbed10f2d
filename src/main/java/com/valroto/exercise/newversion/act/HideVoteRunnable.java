/*
 * Posted by VoteTask one second after a successful vote, it hides the row's vote text and
 * refreshes the list adapter.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

class HideVoteRunnable implements Runnable {
    final VoteTask task;

    HideVoteRunnable(VoteTask voteTask) {
        task = voteTask;
    }

    @Override
    public void run() {
        task.holder.view.setVisibility(View.GONE);
        task.holder.activity.adapter.notifyDataSetChanged();
    }

}
