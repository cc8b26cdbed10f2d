/*
 * Public-field pair of an unread count and an image url.
 */
package model;

public class UnreadCount
{
	public int count;
	public String imageUrl;
}
