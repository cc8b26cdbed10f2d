/*
 * Holds one topic with its image, text, title, time span and comments; every accessor reads or
 * writes one field without conversion.
 */
package order;

import java.util.List;

import java.util.ArrayList;

public class TopicInfo
{
	private int id;
	private String img;
	private String content;
	private String title;
	private String startTime;
	private String endTime;
	/**
	 * comments is a raw ArrayList with no element type, so elements must be cast where they are
	 * used and a wrong type fails only at that cast; setComments keeps the list passed, not a
	 * copy.
	 */
	private ArrayList comments;
	private String info;
	/**
	 * img and imageUrl are separate fields; setting one does not fill the other.
	 */
	private String imageUrl;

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

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public ArrayList getComments()
	{
		return comments;
	}

	public void setComments(ArrayList comments)
	{
		this.comments = comments;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
}
