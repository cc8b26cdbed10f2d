package order;

public class TopicPost
{
	private int id;
	private int uid;
	private String content;
	private String[] pics;
	private String[] bigPics;
	private int picWidth;
	private int picHeight;
	private String comeFrom;
	private int likeNum;
	private int commentNum;
	private int iLikeNum;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String[] getPics()
	{
		return pics;
	}

	public void setPics(String[] pics)
	{
		this.pics = pics;
	}

	public String[] getBigPics()
	{
		return bigPics;
	}

	public void setBigPics(String[] bigPics)
	{
		this.bigPics = bigPics;
	}

	public int getPicWidth()
	{
		return picWidth;
	}

	public void setPicWidth(int picWidth)
	{
		this.picWidth = picWidth;
	}

	public int getPicHeight()
	{
		return picHeight;
	}

	public void setPicHeight(int picHeight)
	{
		this.picHeight = picHeight;
	}

	public String getComeFrom()
	{
		return comeFrom;
	}

	public void setComeFrom(String comeFrom)
	{
		this.comeFrom = comeFrom;
	}

	public int getLikeNum()
	{
		return likeNum;
	}

	public void setLikeNum(int likeNum)
	{
		this.likeNum = likeNum;
	}

	public int getCommentNum()
	{
		return commentNum;
	}

	public void setCommentNum(int commentNum)
	{
		this.commentNum = commentNum;
	}

	public int getILikeNum()
	{
		return iLikeNum;
	}

	public void setILikeNum(int iLikeNum)
	{
		this.iLikeNum = iLikeNum;
	}
}
