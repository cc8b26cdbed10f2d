package com.valroto.exercise;

/**
 * The tag of a friend row's follow button: whose button it is, the follow status it shows (1
 * following, 2 not), the label of the other state and the row's position.
 */
public class FollowTag {
	public int userId;
	public int status;
	public String label;
	public int position;

	public FollowTag(int userId, int status, String label, int position) {
		this.userId = userId;
		this.status = status;
		this.label = label;
		this.position = position;
	}

	public int getUserId() {
		return userId;
	}
}
