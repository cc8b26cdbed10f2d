/*
 * Getter/setter bean for one activity message: the sender's id, image, name, sex and birthday,
 * when it was added, a picture, the calories gained, two kind codes and a task id. It only holds
 * values; no method checks or derives anything.
 */
package model;

public class ActivityMessage
{
	private int id;
	private String img;
	private String name;
	private String sex;
	/**
	 * A long, while birthday is kept as text.
	 */
	private long addTime;
	private String birthday;
	private int picId;
	private String picImg;
	private int gainCalorie;
	/**
	 * type and detailType are separate int codes; nothing here limits their values or ties one to
	 * the other.
	 */
	private int type;
	private int detailType;
	private int taskId;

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

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public int getPicId()
	{
		return picId;
	}

	public void setPicId(int picId)
	{
		this.picId = picId;
	}

	public String getPicImg()
	{
		return picImg;
	}

	public void setPicImg(String picImg)
	{
		this.picImg = picImg;
	}

	public int getGainCalorie()
	{
		return gainCalorie;
	}

	public void setGainCalorie(int gainCalorie)
	{
		this.gainCalorie = gainCalorie;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getDetailType()
	{
		return detailType;
	}

	public void setDetailType(int detailType)
	{
		this.detailType = detailType;
	}

	public int getTaskId()
	{
		return taskId;
	}

	public void setTaskId(int taskId)
	{
		this.taskId = taskId;
	}
}
