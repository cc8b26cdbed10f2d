/*
 * Keeps its own copies of id, name, addTime, img and sex and overrides every getter of
 * SportUserInfo. As a result, values set through the parent's setAvatarUrl or setTimestamp are not
 * what these getters return.
 */
package model;

/** An invited user as the server lists them; the invite screen reads them as SportUserInfo. */
public class InviteUser extends SportUserInfo
{
	private int id;
	private String name;
	private long addTime;
	private String img;
	private int sex;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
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

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	/**
	 * Returns img, so setImg, not setAvatarUrl, decides the avatar read through SportUserInfo.
	 */
	public String getAvatarUrl()
	{
		return img;
	}

	public long getTimestamp()
	{
		return addTime;
	}
}
