/*
 * Holds a link entry: an int id, a title, an image URL and the target URL, each set and read
 * through its own accessor with no checks.
 */
package app.model;

public class LinkItem
{
	private int id;
	private String title;
	private String imgUrl;
	private String url;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
