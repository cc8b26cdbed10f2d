/*
 * Opens PersonalPageMainActivity with the given user id in the int extra ID. The intent, the toast
 * and the start call all use activity.context rather than the activity itself. When the network is
 * off it shows a long toast and returns without starting anything.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ProfileContextClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;
    private int id;

    public ProfileContextClickListener(UserActivityMainActivity paramUserActivityMainActivity,
            int paramInt) {
        this.activity = paramUserActivityMainActivity;
        this.id = paramInt;
    }

    public void onClick(View paramView) {
        if (!this.activity.session.isOpenNetwork()) {
            Toast.makeText(this.activity.context, "网络未连接，请检查网络！",
                    Toast.LENGTH_LONG).show();
            return;
        }
        Intent localIntent = new Intent(this.activity.context, PersonalPageMainActivity.class);
        localIntent.putExtra("ID", id);
        this.activity.context.startActivity(localIntent);
    }
}
