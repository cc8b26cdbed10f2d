/*
 * Holds one user who liked something (id, name, image and sex), all kept as strings; it is
 * Serializable, so it can be written with Java serialization.
 */
package order;

public class LikeEntry implements java.io.Serializable
{
	private String uid;
	private String name;
	private String img;
	private String sex;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}
}
