package app.model;

import order.CommentListener;

/**
 * A post as "my posts" lists it: the post (order.CommentListener) under the name those files use.
 * Followed is the post's follow state "1".
 */
public class ItemBean extends CommentListener
{
	public boolean getLiked()
	{
		return isLiked();
	}

	public boolean isFollowed()
	{
		return "1".equals(getFollowState());
	}

	public void setFollowed(boolean followed)
	{
		setFollowState(followed ? "1" : "0");
	}
}
