/*
 * Handles a tap on one comment under a post: if the comment's author id equals the signed-in
 * user's id, compared as strings, the activity opens its delete dialog for that comment; otherwise
 * the post position, author name and ids go to the activity's callback with type 2.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

/**
 * 为评论条目绑定监听器
 */
class CommentClickListener2 implements View.OnClickListener {

	final ItemListActivity outer;
	private int groupPosition, childPosition;
	private String userName, commentId, userId;

	public CommentClickListener2(ItemListActivity outer, int groupPosition, int childPosition, String userName,
			String commentId, String userId) {
		this.outer=outer;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.userName = userName;
		this.commentId = commentId;
		this.userId = userId;
	}

	/* 帖子评论回复，删除的监听器：自己的评论弹出删除框，否则回复 */
	@Override
	public void onClick(View v) {
		
		if(String.valueOf(outer.user.getUserId()).equals(userId)) {
			outer.showDeleteDialog(groupPosition, childPosition, commentId);
		}else{
			outer.callback.onAction(groupPosition, userName,  2, commentId, userId);
		}
		Toast.makeText(outer.context, "id-----" + outer.items.get(groupPosition).getId(), Toast.LENGTH_LONG);
	}

}
