package order;

import java.util.ArrayList;

public class PointsSayResult
{
	private String title;
	private String info;
	private String content;
	private String imageUrl;
	private ArrayList comments;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public ArrayList getComments()
	{
		return comments;
	}

	public void setComments(ArrayList comments)
	{
		this.comments = comments;
	}
}
