/*
 * Chooses the action from who taps: your own comment opens the delete dialog, an admin gets the
 * admin dialog, and anyone else starts a reply through the activity's callback with type 2.
 */
package com.valroto.exercise;

import android.view.View;

import cn.solvodor.indroidsync.SportsApp;

class ReplyOrDeleteClickListener implements View.OnClickListener {
	final CommentsDetailActivity activity;
	private int parentId;
	private int commentId;
	private String nickname;
	private String content;
	private String userId;

	public ReplyOrDeleteClickListener(CommentsDetailActivity a, int commentId,
			String nickname, String content, String userId) {
		this.activity = a;
		this.commentId = commentId;
		this.nickname = nickname;
		this.content = content;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		// The session uid is turned into a string for the comparison; parentId is never assigned,
		// so the delete dialog receives 0.
		if (String.valueOf(activity.userSession.getUid()).equals(userId)) {
			// the comment belongs to the current user
			activity.showDeleteDialog(parentId, commentId, content);
		} else if (SportsApp.mIsAdmin) {
			activity.showAdminDialog(commentId, content, nickname, userId);	
		} else {
			activity.replyCallback.onReply(nickname, 2, content, userId);
		}

	}
}
