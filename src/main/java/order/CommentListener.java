package order;

import android.graphics.Bitmap;

public class CommentListener
{
	private int type;
	private int section;
	private int listType;
	private int id;
	private String followState;
	private int userId;
	private String relation;
	private String key;
	private int likeCount;
	private int itemId;
	private String nickname;
	private String content;
	private Bitmap imageUrls;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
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

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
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

	public int getLikeCount()
	{
		return likeCount;
	}

	public void setLikeCount(int likeCount)
	{
		this.likeCount = likeCount;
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

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public Bitmap getImageUrls()
	{
		return imageUrls;
	}

	public void setImageUrls(Bitmap imageUrls)
	{
		this.imageUrls = imageUrls;
	}
}
