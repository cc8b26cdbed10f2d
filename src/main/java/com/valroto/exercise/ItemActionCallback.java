/*
 * Callback through which post rows hand actions to the host; CommentClickListener2 sends type 2.
 */
package com.valroto.exercise;

/**
 * 帖子条目操作回调函数
 */
public interface ItemActionCallback {

	public void onAction(int itemIndex, String userName, int type, String commentId, String userId);

}
