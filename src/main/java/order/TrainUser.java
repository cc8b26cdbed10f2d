/*
 * Holds one user's training session within a plan: name, image, ids, start and end times as
 * unparsed strings, and calories as a double.
 */
package order;

public class TrainUser implements java.io.Serializable
{
	private String name;
	private String img;
	/**
	 * id and uid are separate ints; nothing here relates one to the other or checks startTime
	 * against endTime.
	 */
	private int id;
	private int uid;
	private String startTime;
	private String endTime;
	private double trainCalorie;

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

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public double getTrainCalorie()
	{
		return trainCalorie;
	}

	public void setTrainCalorie(double trainCalorie)
	{
		this.trainCalorie = trainCalorie;
	}
}
