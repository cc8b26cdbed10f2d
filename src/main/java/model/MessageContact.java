/*
 * Holds only a contact's name, with a getter and setter.
 */
package model;

public class MessageContact
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
