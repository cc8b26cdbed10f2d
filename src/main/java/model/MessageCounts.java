/*
 * Serializable holder of per-category message counts. A constructor takes thirteen of them in a
 * fixed order, and each count has a setter for later changes. total is neither a constructor
 * argument nor computed from the other counts, so it stays 0 until setTotal is called.
 */
package model;

/**
 * The unread counts of a user's message box (fans, visitors, comments, likes, gifts, ...), as the
 * server's user reply gives them.
 */
public class MessageCounts implements java.io.Serializable
{
	/**
	 * Plain ints with no range check; a negative count is stored as given.
	 */
	private int fans;
	private int sportsVisitor;
	private int sportComments;
	private int likes;
	private int gifts;
	private int follows;
	private int primsg;
	private int suns;
	private int sysmsg;
	private int fUploads;
	private int fFollows;
	private int fGifts;
	private int inviteSports;
	/**
	 * Not summed from the fields above; after construction it reads 0 until setTotal sets it.
	 */
	private int total;

	/**
	 * All thirteen arguments are positional ints, so swapping two in a call still compiles. The
	 * order is fans, sportsVisitor, sportComments, likes, gifts, follows, primsg, suns, sysmsg,
	 * fUploads, fFollows, fGifts, inviteSports.
	 */
	public MessageCounts(int fans, int sportsVisitor, int sportComments, int likes, int gifts, int follows, int primsg, int suns, int sysmsg, int fUploads, int fFollows, int fGifts, int inviteSports)
	{
		this.fans = fans;
		this.sportsVisitor = sportsVisitor;
		this.sportComments = sportComments;
		this.likes = likes;
		this.gifts = gifts;
		this.follows = follows;
		this.primsg = primsg;
		this.suns = suns;
		this.sysmsg = sysmsg;
		this.fUploads = fUploads;
		this.fFollows = fFollows;
		this.fGifts = fGifts;
		this.inviteSports = inviteSports;
	}

	public int getFans()
	{
		return fans;
	}

	public void setFans(int fans)
	{
		this.fans = fans;
	}

	public int getSportsVisitor()
	{
		return sportsVisitor;
	}

	public void setSportsVisitor(int sportsVisitor)
	{
		this.sportsVisitor = sportsVisitor;
	}

	public int getSportComments()
	{
		return sportComments;
	}

	public void setSportComments(int sportComments)
	{
		this.sportComments = sportComments;
	}

	public int getLikes()
	{
		return likes;
	}

	public void setLikes(int likes)
	{
		this.likes = likes;
	}

	public int getGifts()
	{
		return gifts;
	}

	public void setGifts(int gifts)
	{
		this.gifts = gifts;
	}

	public int getFollows()
	{
		return follows;
	}

	public void setFollows(int follows)
	{
		this.follows = follows;
	}

	public int getPrimsg()
	{
		return primsg;
	}

	public void setPrimsg(int primsg)
	{
		this.primsg = primsg;
	}

	public int getSuns()
	{
		return suns;
	}

	public void setSuns(int suns)
	{
		this.suns = suns;
	}

	public int getSysmsg()
	{
		return sysmsg;
	}

	public void setSysmsg(int sysmsg)
	{
		this.sysmsg = sysmsg;
	}

	public int getFUploads()
	{
		return fUploads;
	}

	public void setFUploads(int fUploads)
	{
		this.fUploads = fUploads;
	}

	public int getFFollows()
	{
		return fFollows;
	}

	public void setFFollows(int fFollows)
	{
		this.fFollows = fFollows;
	}

	public int getFGifts()
	{
		return fGifts;
	}

	public void setFGifts(int fGifts)
	{
		this.fGifts = fGifts;
	}

	public int getInviteSports()
	{
		return inviteSports;
	}

	public void setInviteSports(int inviteSports)
	{
		this.inviteSports = inviteSports;
	}

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}
}
