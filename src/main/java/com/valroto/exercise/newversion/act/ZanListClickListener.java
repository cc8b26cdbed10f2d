/*
 * Opens ZanListUserActivity for the shown item. The item id, parsed to an int, goes in as find_id
 * and userInfo's uid as uid. The id string must be a valid integer, or parseInt throws
 * NumberFormatException during the click.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;

import com.valroto.exercise.newversion.newact.ZanListUserActivity;

class ZanListClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;

    ZanListClickListener(UserActivityMainActivity paramUserActivityMainActivity) {
        this.activity = paramUserActivityMainActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, ZanListUserActivity.class);
        localIntent.putExtra("find_id",
                Integer.parseInt(this.activity.userInfo.getId()));
        localIntent
                .putExtra("uid", this.activity.userInfo.getUid());
        this.activity.startActivity(localIntent);
    }
}
