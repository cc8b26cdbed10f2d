/*
 * Base user bean of id, sex code, avatar url and timestamp. InviteUser overrides every getter, so
 * for an InviteUser these fields are never read through them.
 */
package model;

public class SportUserInfo
{
	private int id;
	private int sex;
	private String avatarUrl;
	private long timestamp;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
}
