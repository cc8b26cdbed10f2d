/*
 * Dispatches clicks on the user page by view id. One id starts a follow request, and two others
 * share the like toggle. Both paths show a toast when the network is closed. The stored view is
 * shared with the tasks started here, which fade it and then relabel or hide it.
 */
package com.valroto.exercise.newversion.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.login.LoginActivity;

class FollowClickListener2 implements View.OnClickListener {
    final UserActivityMainActivity activity;
    View view;

    public FollowClickListener2(UserActivityMainActivity paramUserActivityMainActivity,
            View paramView) {
        this.activity = paramUserActivityMainActivity;
        this.view = paramView;
    }

    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case 2131427677:
                // A login is required only when isLogin is false and the session id is also null
                // or empty. A logged-out session that still holds an id goes on to the request.
                if ((!activity.session.isLogin())
                        && ((activity.session.getSessionId() == null) || (""
                                .equals(activity.session.getSessionId())))) {
                    Intent localIntent = new Intent(activity.context, LoginActivity.class);
                    activity.context.startActivity(localIntent);
                    return;
                }
                if (activity.session.isOpenNetwork()) {
                    new AttentionTask(this, paramView).execute(new Void[0]);
                    return;
                }
                Toast.makeText(activity.context,
                        activity.context.getResources().getString(2131296310),
                        Toast.LENGTH_SHORT).show();
                return;
            case 2131427681:
            case 2131427682: {
                // The count is read at click time and handed to ToggleFollowTask. After success
                // the task stores this value plus or minus one, without reading the count again.
                int i = activity.userInfo.getLikeCount();
                // The stored view shows the +1/-1 hint that the task sets before running.
                view.setVisibility(View.VISIBLE);
                TextView localTextView1 = (TextView) view;
                if (activity.session.isOpenNetwork()) {
                    new ToggleFollowTask(this, localTextView1, i).execute(new Void[0]);
                    return;
                } else {
                    Toast.makeText(activity.context,
                            activity.context.getResources().getString(2131296310),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            default:
                return;
        }
    }
}
