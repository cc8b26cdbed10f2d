package app.model;

import java.util.ArrayList;

public class ItemBean
{
	private ArrayList comments;
	private int commentCount;
	private String id;
	private int uid;
	private String sex;
	private String content;
	private String name;
	private String img;
	private Long inputTime;
	private String[] pics;
	private String[] bigPics;
	private int picWidth;
	private int picHeight;
	private int likeCount;
	private boolean liked;
	private boolean followed;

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

	public boolean isFollowed()
	{
		return followed;
	}

	public void setFollowed(boolean followed)
	{
		this.followed = followed;
	}
}
