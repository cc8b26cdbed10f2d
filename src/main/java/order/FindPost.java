package order;

import java.util.ArrayList;

public class FindPost
{
	private String id;
	private int uid;
	private String sex;
	private String content;
	private String name;
	private String img;
	private Long inputTime;
	private int ifFans;
	private String comeFrom;
	private String[] pics;
	private String[] bigPics;
	private int picWidth;
	private int picHeight;
	private ArrayList topics;
	private SportRecord sportsData;
	private ArrayList comments;
	private int commentCount;
	private ArrayList likes;
	private int likeCount;
	private boolean liked;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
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

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public Long getInputTime()
	{
		return inputTime;
	}

	public void setInputTime(Long inputTime)
	{
		this.inputTime = inputTime;
	}

	public int getIfFans()
	{
		return ifFans;
	}

	public void setIfFans(int ifFans)
	{
		this.ifFans = ifFans;
	}

	public String getComeFrom()
	{
		return comeFrom;
	}

	public void setComeFrom(String comeFrom)
	{
		this.comeFrom = comeFrom;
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

	public ArrayList getTopics()
	{
		return topics;
	}

	public void setTopics(ArrayList topics)
	{
		this.topics = topics;
	}

	public SportRecord getSportsData()
	{
		return sportsData;
	}

	public void setSportsData(SportRecord sportsData)
	{
		this.sportsData = sportsData;
	}

	public ArrayList getComments()
	{
		return comments;
	}

	public void setComments(ArrayList comments)
	{
		this.comments = comments;
	}

	public int getCommentCount()
	{
		return commentCount;
	}

	public void setCommentCount(int commentCount)
	{
		this.commentCount = commentCount;
	}

	public ArrayList getLikes()
	{
		return likes;
	}

	public void setLikes(ArrayList likes)
	{
		this.likes = likes;
	}

	public int getLikeCount()
	{
		return likeCount;
	}

	public void setLikeCount(int likeCount)
	{
		this.likeCount = likeCount;
	}

	public boolean getLiked()
	{
		return liked;
	}

	public void setLiked(boolean liked)
	{
		this.liked = liked;
	}
}
