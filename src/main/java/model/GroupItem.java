/*
 * Public-field group entry holding only an id, a name and an image.
 */
package model;

public class GroupItem
{
	public int id;
	public String name;
	public String img;
}
