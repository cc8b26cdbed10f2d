/*
 * Handles a tap on a row's vote text: it keeps the activity, the vote view, the post and its list
 * position, and on click shows the view and starts a VoteTask when the network is open, otherwise
 * shows a toast.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.R;

import order.TopicPost;

class VoteClickListener implements View.OnClickListener {
    final SportCircleFindEventActivity activity;
    View view;
    TopicPost item;
    int position;

    public VoteClickListener(SportCircleFindEventActivity act, View view, TopicPost item, int position) {
         activity = act;
        this.view = view;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.aci_vote_text:
                // The post's current vote count is captured now; VoteTask adds or subtracts one
                // from this value.
                final int delta = item.getVoteCount();
                view.setVisibility(View.VISIBLE);
                TextView voteText =  (TextView) view;

                if (activity.app.isOpenNetwork()) {

                    new VoteTask(this,voteText,delta).execute(new Void[0]);

                } else {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(2131296310),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
