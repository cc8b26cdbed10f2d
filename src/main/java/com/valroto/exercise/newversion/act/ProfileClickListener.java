/*
 * Opens PersonalPageMainActivity for a fixed user id, passed as the int extra ID. With no network
 * it shows a long toast and does nothing else. The activity itself serves as the Context here,
 * while ProfileContextClickListener goes through activity.context.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ProfileClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;
    private int id;

    public ProfileClickListener(UserActivityMainActivity paramUserActivityMainActivity, int paramInt) {
        this.activity = paramUserActivityMainActivity;
        this.id = paramInt;
    }

    public void onClick(View paramView) {
        if (!this.activity.session.isOpenNetwork()) {
            Toast.makeText(this.activity, "网络未连接，请检查网络！",
                    Toast.LENGTH_LONG).show();
            return;
        }
        Intent localIntent = new Intent(this.activity, PersonalPageMainActivity.class);
        localIntent.putExtra("ID", id);
        this.activity.startActivity(localIntent);
    }
}
