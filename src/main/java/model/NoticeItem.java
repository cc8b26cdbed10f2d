/*
 * Getter/setter bean for one notice: its add time as a long, message text, image, link url and a
 * separate share url. Nothing derives shareUrl from url.
 */
package model;

public class NoticeItem
{
	private long addTime;
	private String msg;
	private String img;
	private String url;
	private String shareUrl;

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}
}
