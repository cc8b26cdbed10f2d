package order;

/**
 * A post on a topic page: the post (CommentListener) under the name the topic parse uses, with the
 * reply's counts under that parse's names.
 */
public class TopicPost extends CommentListener
{
	public void setId(int id)
	{
		setId(String.valueOf(id));
	}

	public int getLikeNum()
	{
		return getLikeCount();
	}

	public void setLikeNum(int likeNum)
	{
		setLikeCount(likeNum);
	}

	public int getCommentNum()
	{
		return getCommentCount();
	}

	public void setCommentNum(int commentNum)
	{
		setCommentCount(commentNum);
	}

	/** 1 when the signed-in user likes the post. */
	public int getILikeNum()
	{
		return isLiked() ? 1 : 0;
	}

	public void setILikeNum(int iLikeNum)
	{
		setLiked(iLikeNum != 0);
	}

	/** The topic list's names: the post is voted for by liking it. */
	public int getFindId()
	{
		return Integer.parseInt(getId());
	}

	public int getVoteCount()
	{
		return getLikeNum();
	}

	public void setVoteCount(int voteCount)
	{
		setLikeNum(voteCount);
	}

	public int getVoteState()
	{
		return getILikeNum();
	}

	public void setVoteState(int voteState)
	{
		setILikeNum(voteState);
	}
}
