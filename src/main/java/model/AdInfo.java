/*
 * Getter/setter bean for one advertisement: thumbnail, play time as text, url and jump url, each
 * stored exactly as set.
 */
package model;

public class AdInfo
{
	private String thumb;
	private String playTime;
	private String url;
	/**
	 * Kept apart from url; neither getter falls back to the other field.
	 */
	private String jumpUrl;

	public String getThumb()
	{
		return thumb;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
	}

	public String getPlayTime()
	{
		return playTime;
	}

	public void setPlayTime(String playTime)
	{
		this.playTime = playTime;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getJumpUrl()
	{
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl)
	{
		this.jumpUrl = jumpUrl;
	}
}
