/*
 * Getter/setter bean for one ranked user: id, image, birthday, total rank, name, sex, status and
 * time added. Unlike UserInfo and SportUserInfo, sex here is text rather than an int, so code
 * moving values between these types must convert it.
 */
package model;

public class RankUser
{
	private int id;
	private String img;
	private String birthday;
	/**
	 * An int stored as given; nothing checks that it is positive.
	 */
	private int totalRank;
	private String name;
	private String sex;
	private int status;
	private long addTime;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public int getTotalRank()
	{
		return totalRank;
	}

	public void setTotalRank(int totalRank)
	{
		this.totalRank = totalRank;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}
}
