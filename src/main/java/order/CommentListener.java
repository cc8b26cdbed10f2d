/*
 * Serializable bean for one feed post. It holds the author, text, pictures, topics, an attached
 * SportRecord, comments and likes. It also holds display state such as section, list type, liked
 * and expanded. Only the Bitmap field is transient: it is dropped on serialization and comes back
 * null, while every other field, including the lists and the SportRecord, is written with the
 * object.
 */
package order;

import java.util.List;

import android.graphics.Bitmap;
import java.util.ArrayList;

public class CommentListener implements java.io.Serializable
{
	private int type;
	/**
	 * liked and likeCount are set independently; changing liked does not change likeCount.
	 */
	private boolean liked;
	private int likeCount;
	private int section;
	private int listType;
	/**
	 * A String id, unlike itemId, which is an int.
	 */
	private String id;
	/**
	 * uid and userId are two separate ints; neither setter touches the other.
	 */
	private int uid;
	private String sex;
	private String content;
	private String name;
	private String img;
	/**
	 * A boxed Long, so it can be null, and unboxing it into a long throws when it is unset.
	 */
	private Long inputTime;
	private int ifFans;
	private String comeFrom;
	/**
	 * pics and bigPics are set separately; nothing here keeps their lengths equal.
	 */
	private String[] pics;
	private String[] bigPics;
	/**
	 * One width and height for the whole post, not one per picture.
	 */
	private int picWidth;
	private int picHeight;
	/**
	 * Raw ArrayLists with no element type, so reads need unchecked casts, and every element must
	 * be Serializable for the object to serialize.
	 */
	private ArrayList topics;
	/**
	 * Written along with this object, so a non-null SportRecord has to be Serializable.
	 */
	private SportRecord sportsData;
	private ArrayList comments;
	/**
	 * Stored apart from the comments list and not updated by setComments, so the two can disagree;
	 * likeCount and likes work the same way.
	 */
	private int commentCount;
	private ArrayList likes;
	private String followState;
	private int userId;
	private String relation;
	private String key;
	private int itemId;
	private String nickname;
	/**
	 * Holds a decoded Bitmap, not an address. Being transient, it is skipped by Java serialization
	 * and is null after deserializing until set again.
	 */
	private transient Bitmap imageUrls;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public boolean isLiked()
	{
		return liked;
	}

	public void setLiked(boolean liked)
	{
		this.liked = liked;
	}

	public int getLikeCount()
	{
		return likeCount;
	}

	public void setLikeCount(int likeCount)
	{
		this.likeCount = likeCount;
	}

	public int getSection()
	{
		return section;
	}

	public void setSection(int section)
	{
		this.section = section;
	}

	public int getListType()
	{
		return listType;
	}

	public void setListType(int listType)
	{
		this.listType = listType;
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

	/**
	 * Returns the array itself, so writing into it changes this item.
	 */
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

	public String getFollowState()
	{
		return followState;
	}

	public void setFollowState(String followState)
	{
		this.followState = followState;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public String getRelation()
	{
		return relation;
	}

	public void setRelation(String relation)
	{
		this.relation = relation;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public int getItemId()
	{
		return itemId;
	}

	public void setItemId(int itemId)
	{
		this.itemId = itemId;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public Bitmap getImageUrls()
	{
		return imageUrls;
	}

	public void setImageUrls(Bitmap imageUrls)
	{
		this.imageUrls = imageUrls;
	}

	/** Whether the feed row shows the whole text (true) or its first 100 characters. */
	private boolean expanded;

	/**
	 * False by default, so rows start collapsed; not transient, so the flag survives
	 * serialization.
	 */
	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}
}
