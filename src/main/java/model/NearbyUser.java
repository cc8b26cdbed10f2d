package model;

public class NearbyUser
{
	private long longitude;
	private long latitude;
	private String name;
	private int distance;
	private String avatarUrl;
	private String gender;

	public long getLongitude()
	{
		return longitude;
	}

	public void setLongitude(long longitude)
	{
		this.longitude = longitude;
	}

	public long getLatitude()
	{
		return latitude;
	}

	public void setLatitude(long latitude)
	{
		this.latitude = latitude;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getDistance()
	{
		return distance;
	}

	public void setDistance(int distance)
	{
		this.distance = distance;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public String getGender()
	{
		return gender;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}
}
