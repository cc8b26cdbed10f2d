/*
 * Getter/setter bean for one friend entry: sex, image, name, time added, visibility, unread and
 * count. visibility and unread are text while count is an int, so a caller needing a number from
 * unread must parse it.
 */
package model;

public class FriendRecord
{
	private int sex;
	private String img;
	private String name;
	private long addTime;
	private String visibility;
	private String unread;
	private int id;
	/**
	 * Separate from unread; neither value is derived from the other.
	 */
	private int count;

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public String getVisibility()
	{
		return visibility;
	}

	public void setVisibility(String visibility)
	{
		this.visibility = visibility;
	}

	public String getUnread()
	{
		return unread;
	}

	public void setUnread(String unread)
	{
		this.unread = unread;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}
}
