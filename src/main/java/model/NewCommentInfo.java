/*
 * Pairs a count of new comments with an image address, both stored as set.
 */
package model;

public class NewCommentInfo
{
	private int newCommentCount;
	private String img;

	public int getNewCommentCount()
	{
		return newCommentCount;
	}

	public void setNewCommentCount(int newCommentCount)
	{
		this.newCommentCount = newCommentCount;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}
}
