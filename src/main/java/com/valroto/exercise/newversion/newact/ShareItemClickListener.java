/*
 * Click listener for one share-grid cell that acts on its position. Positions 0 and 1 log an event
 * through YDAgent, call checkWeixinAndShare with 0 or 1 and close the dialog. Position 2 calls
 * initAuthHelpers and leaves the dialog open. Other positions do nothing.
 */
package com.valroto.exercise.newversion.newact;

import android.view.View;

import com.norriro.agent.sdk.android.YDAgent;

class ShareItemClickListener implements View.OnClickListener {
    final ShareDialogMainActivity activity;
    private int position;

    public ShareItemClickListener(ShareDialogMainActivity activity1, int position) {
        this.activity = activity1;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == 2) {
            activity.initAuthHelpers();
        } else if (position == 0) {
            // 微信好友
            YDAgent.appAgent().onEvent("ShareToWeixin");
            activity.checkWeixinAndShare(0);
            activity.finish();
        } else if (position == 1) {
            // 微信朋友圈
            YDAgent.appAgent().onEvent("ShareToFriendsCircle");
            activity.checkWeixinAndShare(1);
            activity.finish();
        }

    }
}
