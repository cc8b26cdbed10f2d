/*
 * Getter/setter bean for one media item: owner, type, duration, location, path, title, size, map
 * type and thumbnail url. Several accessors are aliases. getPoint and setPoint use location, and
 * getDuration returns durations. getUrl, getVideoUrl and getImageUrl all return path, so one path
 * is the address whatever the media type.
 */
package model;

public class MediaItem
{
	private int id;
	private int uid;
	private int type;
	private int durations;
	private String location;
	private String path;
	private String title;
	private int width;
	private int height;
	private int mapType;
	private String thumbnailUrl;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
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

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getDurations()
	{
		return durations;
	}

	public void setDurations(int durations)
	{
		this.durations = durations;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public int getMapType()
	{
		return mapType;
	}

	public void setMapType(int mapType)
	{
		this.mapType = mapType;
	}

	public String getPoint()
	{
		return location;
	}

	/**
	 * Writes location, so it replaces whatever setLocation stored, and the reverse.
	 */
	public void setPoint(String point)
	{
		this.location = point;
	}

	/** The media's address on the server: its path. */
	public String getUrl()
	{
		return path;
	}

	public int getDuration()
	{
		return durations;
	}

	public String getVideoUrl()
	{
		return path;
	}

	/**
	 * thumbnailUrl is the only address kept apart from path; it is null until set.
	 */
	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getImageUrl()
	{
		return path;
	}

}
