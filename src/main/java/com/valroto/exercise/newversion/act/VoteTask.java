/*
 * Sends a like for one post on an AsyncTask worker thread and mirrors it in the activity's lists.
 * Before the request it shows -1 or +1 from the post's vote state; on a status of 0 it flips the
 * vote state, moves the count by one, fades the vote text and posts HideVoteRunnable for one
 * second later, and on any other outcome it shows the vote error toast.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class VoteTask extends AsyncTask {
    final VoteClickListener holder;
    private final TextView voteText;
    private final int delta;

    VoteTask(VoteClickListener voteClickListener, TextView voteText, int delta) {
        super();
        this.holder = voteClickListener;
        this.voteText = voteText;
        this.delta = delta;
    }

    protected QueryResult queryVote(Void... params) {
        QueryResult result = null;
        try {
            // The post id is sent as a string; a ServerException is printed and yields a null
            // result, which is reported as a vote error.
            result = ApiClient.likeItem(holder.activity.app.getSessionId(), holder.item.getFindId()+"");
        } catch (ServerException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void onVoteResult(QueryResult result) {
        super.onPostExecute(result);
        if (result != null && result.getStatus() == 0) {
            // Example: a count of 5 with vote state 0 becomes state 1 and count 6; with a nonzero
            // state it becomes state 0 and count 4.
            if (holder.item.getVoteState() != 0) {// 取消

                // tabType 1 updates events at the saved position; any other tabType updates
                // hotEvents.
                if (holder.activity.tabType == 1) {
                    holder.activity.events.get(holder.position).setVoteState(0);
                    holder.activity.events.get(holder.position).setVoteCount(delta - 1);
                } else {
                    holder.activity.hotEvents.get(holder.position).setVoteState(0);
                    holder.activity.hotEvents.get(holder.position).setVoteCount(delta - 1);
                }

            } else {//支持

                if (holder.activity.tabType == 1) {
                    holder.activity.events.get(holder.position).setVoteState(1);
                    holder.activity.events.get(holder.position).setVoteCount(delta + 1);
                } else {
                    holder.activity.hotEvents.get(holder.position).setVoteState(1);
                    holder.activity.hotEvents.get(holder.position).setVoteCount(delta + 1);
                }
            }

            voteText.startAnimation(holder.activity.fadeAnimation);
            Handler handler = new Handler();
            // The Handler is created here on the main thread, so the runnable also runs there.
            handler.postDelayed(new HideVoteRunnable(this), 1000);

        } else {
            Toast.makeText(holder.activity.context,
                    holder.activity.context.getResources().getString(R.string.event_vote_error), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        // VoteClickListener executes with new Void[0], which this cast requires.
        return queryVote((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onVoteResult((QueryResult) result);
    }

    @Override
    protected void onPreExecute() {

        if (holder.item.getVoteState() != 0) {
            voteText.setText("-1");
        } else {
            voteText.setText("+1");
        }
    }

}
