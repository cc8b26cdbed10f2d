/*
 * Holds one promoted goods event: its id, title, thumbnail, start and end times as unparsed
 * strings, a link and a price, each with a plain getter and setter.
 */
package order;

public class GoodsEvent
{
	private int id;
	private String title;
	private String thumb;
	private String startTime;
	private String endTime;
	private String url;
	/**
	 * price is a whole int with no conversion in this class; startTime and endTime are kept as
	 * given, without parsing or an order check.
	 */
	private int price;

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

	public String getThumb()
	{
		return thumb;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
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

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getPrice()
	{
		return price;
	}

	public void setPrice(int price)
	{
		this.price = price;
	}
}
