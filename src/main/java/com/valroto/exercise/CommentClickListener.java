/*
 * Holds one comment id from construction and, on click, asks the detail activity to show that
 * comment, so each row needs its own instance.
 */
package com.valroto.exercise;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final CommentsDetailActivity activity;
	private String commentId;

	public CommentClickListener(CommentsDetailActivity activity, String commentId) {
		this.activity = activity;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View v) {
		activity.showComment(commentId);
	}
}
