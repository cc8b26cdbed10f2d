/*
 * Carries one user in a friend or fan list, with that user's sport figures in a SportRecord; each
 * getter and setter only reads or writes its own field, with no conversion.
 */
package order;

public class FriendInfo
{
	private int findId;
	/**
	 * ifFans and followStatus are kept as plain ints, and no range of values is enforced here.
	 */
	private int ifFans;
	private String img;
	private String name;
	private int sex;
	private String time;
	/**
	 * uid and userId, like img and avatarUrl, are independent fields; nothing here copies one into
	 * the other.
	 */
	private int uid;
	private SportRecord sportsData;
	private String avatarUrl;
	/**
	 * sportsData and sportRecord are two separate SportRecord references; setting one leaves the
	 * other unchanged, so a reader must use whichever one its source filled.
	 */
	private SportRecord sportRecord;
	private int followStatus;
	private int userId;

	public int getFindId()
	{
		return findId;
	}

	public void setFindId(int findId)
	{
		this.findId = findId;
	}

	public int getIfFans()
	{
		return ifFans;
	}

	public void setIfFans(int ifFans)
	{
		this.ifFans = ifFans;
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

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public SportRecord getSportsData()
	{
		return sportsData;
	}

	public void setSportsData(SportRecord sportsData)
	{
		this.sportsData = sportsData;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public SportRecord getSportRecord()
	{
		return sportRecord;
	}

	public void setSportRecord(SportRecord sportRecord)
	{
		this.sportRecord = sportRecord;
	}

	public int getFollowStatus()
	{
		return followStatus;
	}

	public void setFollowStatus(int followStatus)
	{
		this.followStatus = followStatus;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}
}
