/*
 * Receives a request to reply to a comment's author: nickname, a type code, the content and the
 * author's user id.
 */
package com.valroto.exercise;

public interface ReplyCallback {
	public void onReply(String nickname, int type, String content,
			String userId);
}
