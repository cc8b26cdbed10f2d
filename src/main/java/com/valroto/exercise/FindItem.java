/*
 * Data holder for one feed post: the author's id, name, sex and avatar, the post text, where it
 * came from, its time, and its pictures with a width and height. Every field is read and written
 * only through its getter and setter.
 */
package com.valroto.exercise;

import java.util.List;

public class FindItem
{
	private String comeFrom;
	private String content;
	private int uid;
	private String img;
	private int inputTime;
	private int sex;
	private String name;
	/**
	 * An untyped List, so its element type is up to whoever fills it.
	 */
	private List pics;
	private int picWidth;
	/**
	 * A single width and height per post, not one per picture in pics.
	 */
	private int picHeight;

	public String getComeFrom()
	{
		return comeFrom;
	}

	public void setComeFrom(String comeFrom)
	{
		this.comeFrom = comeFrom;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public int getInputTime()
	{
		return inputTime;
	}

	public void setInputTime(int inputTime)
	{
		this.inputTime = inputTime;
	}

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List getPics()
	{
		return pics;
	}

	public void setPics(List pics)
	{
		this.pics = pics;
	}

	public int getPicWidth()
	{
		return picWidth;
	}

	public void setPicWidth(int picWidth)
	{
		this.picWidth = picWidth;
	}

	public int getPicHeight()
	{
		return picHeight;
	}

	public void setPicHeight(int picHeight)
	{
		this.picHeight = picHeight;
	}
}
