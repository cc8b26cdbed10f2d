/*
 * Holds a friend's avatar URL, name and time; time is an int, and every field stays at its default
 * until set.
 */
package app.model;

public class FriendItem
{
	private String avatarUrl;
	private String name;
	private int time;

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getTime()
	{
		return time;
	}

	public void setTime(int time)
	{
		this.time = time;
	}
}
