/*
 * Holds only the resource id of one emoji image.
 */
package model;

public class EmojiItem
{
	private int resId;

	public int getResId()
	{
		return resId;
	}

	public void setResId(int resId)
	{
		this.resId = resId;
	}
}
