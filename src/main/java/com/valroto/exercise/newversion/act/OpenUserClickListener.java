/*
 * Opens UserActivityMainActivity for the clicked post, passing its findId as the findId extra and
 * using request code 1 so the result returns to SportCircleFindEventActivity.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;

import order.TopicPost;

class OpenUserClickListener implements View.OnClickListener {
    final SportCircleFindEventActivity activity;
    private TopicPost event;

    public OpenUserClickListener(SportCircleFindEventActivity act, TopicPost event) {
         activity = act;
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UserActivityMainActivity.class);
        intent.putExtra("findId", event.getFindId());
        activity.startActivityForResult(intent, 1);
    }
}
