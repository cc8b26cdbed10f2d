/*
 * Chooses how to answer a clicked comment by who wrote it. The author gets replyTo with the
 * comment id and text. An admin, flagged app-wide by SportsApp.mIsAdmin, gets replyTo with the
 * author's name and id as well. Anyone else falls through to the hint path below.
 */
package com.valroto.exercise.newversion.act;

import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

class ReplyClickListener implements View.OnClickListener {
    final UserActivityMainActivity activity;
    private int id;
    private String name;
    private String text;
    private String userId;

    public ReplyClickListener(UserActivityMainActivity paramUserActivityMainActivity, int paramInt,
            String paramString1, String paramString2, String paramString3) {
        this.activity = paramUserActivityMainActivity;
        this.id = paramInt;
        this.name = paramString1;
        this.text = paramString2;
        this.userId = paramString3;
    }

    public void onClick(View paramView) {

        // The current user's numeric id becomes a string so it can be compared with the comment's
        // userId string. A null userId never matches.
        if (String.valueOf(activity.currentUser.getUserId()).equals(userId)) {
            activity.replyTo(id, text);
            return;
        } else {

            // 检测一下是否是管理员
        	if (SportsApp.mIsAdmin) {
        		
                activity.replyTo(id, text, name,userId);
                return;
        		
        	} else {
                // Other users only store the text and set mode 2, which puts the author's name
                // into the input hint.
                activity.replyText = text;

                activity.replyMode = 2;
                if (activity.replyMode == 1) {
                    activity.replyEditText.setHint(activity.getResources().getString(
                            2131297019));
                }
                if (activity.replyMode == 2) {
                    activity.replyEditText.setHint(activity.getResources().getString(2131296495)
                            + "  :" + name);
                }
			}
        }
        
    }
}
