/*
 * Holds one grid or list item with plain accessors and no logic; many fields overlap in meaning,
 * yet each is stored on its own and no setter touches another.
 */
package app.model;

public class ImageItem
{
	private int id;
	private String actionName;
	private String thumb;
	/**
	 * Stored as given; the class does no sorting by it.
	 */
	private int listOrder;
	private int restTime;
	private int actNum;
	private int videoTime;
	/**
	 * A URL string kept apart from thumb; both are null until set.
	 */
	private String imageUrl;
	/**
	 * Separate from imageResId; callers choose which one they set and read, since neither mirrors
	 * the other.
	 */
	private int resId;
	/**
	 * One of three independent boolean flags with deleteButton and deleteItem; all start false,
	 * and setting one leaves the others as they were.
	 */
	private boolean delete;
	/**
	 * text, name and label are three separate strings; the class never derives one from another.
	 */
	private String text;
	private String name;
	private boolean deleteButton;
	private int imageResId;
	private String label;
	private boolean deleteItem;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getActionName()
	{
		return actionName;
	}

	public void setActionName(String actionName)
	{
		this.actionName = actionName;
	}

	public String getThumb()
	{
		return thumb;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
	}

	public int getListOrder()
	{
		return listOrder;
	}

	public void setListOrder(int listOrder)
	{
		this.listOrder = listOrder;
	}

	public int getRestTime()
	{
		return restTime;
	}

	public void setRestTime(int restTime)
	{
		this.restTime = restTime;
	}

	public int getActNum()
	{
		return actNum;
	}

	public void setActNum(int actNum)
	{
		this.actNum = actNum;
	}

	public int getVideoTime()
	{
		return videoTime;
	}

	public void setVideoTime(int videoTime)
	{
		this.videoTime = videoTime;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public int getResId()
	{
		return resId;
	}

	public void setResId(int resId)
	{
		this.resId = resId;
	}

	public boolean isDelete()
	{
		return delete;
	}

	public void setDelete(boolean delete)
	{
		this.delete = delete;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isDeleteButton()
	{
		return deleteButton;
	}

	public void setDeleteButton(boolean deleteButton)
	{
		this.deleteButton = deleteButton;
	}

	public int getImageResId()
	{
		return imageResId;
	}

	public void setImageResId(int imageResId)
	{
		this.imageResId = imageResId;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public boolean isDeleteItem()
	{
		return deleteItem;
	}

	public void setDeleteItem(boolean deleteItem)
	{
		this.deleteItem = deleteItem;
	}
}
