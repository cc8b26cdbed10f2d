/*
 * Getter/setter bean for a user: id, image, rank, name, an authentication status code and a sex
 * code. All values are stored exactly as set, and ranks and authStatus are plain ints with no
 * range check.
 */
package model;

public class UserInfo
{
	private int id;
	private String img;
	private int ranks;
	private String name;
	private int authStatus;
	private int sex;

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

	public int getRanks()
	{
		return ranks;
	}

	public void setRanks(int ranks)
	{
		this.ranks = ranks;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getAuthStatus()
	{
		return authStatus;
	}

	public void setAuthStatus(int authStatus)
	{
		this.authStatus = authStatus;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}
}
