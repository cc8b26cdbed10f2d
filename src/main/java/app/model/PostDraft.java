/*
 * Holds a post being written as nine string fields plus userName, each with a getter and setter
 * and no validation.
 */
package app.model;

public class PostDraft
{
	/**
	 * A String id, unlike the int ids of LinkItem and ImageItem; it stays null until setId is
	 * called.
	 */
	private String id;
	private String tag;
	private String topic;
	private String category;
	private String location;
	private String remark;
	/**
	 * Stored as a free string; the class does not check its form.
	 */
	private String code;
	private String type;
	private String content;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public String getTopic()
	{
		return topic;
	}

	public void setTopic(String topic)
	{
		this.topic = topic;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	/**
	 * Declared after the other fields but handled the same way; null until setUserName runs.
	 */
	private String userName;

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
}
