package order;

public class ExerciseItem implements java.io.Serializable
{
	private int id;
	private String trainName;
	private String thumb;
	private int grade;
	private String position;
	private int trainTime;
	private double trainCalorie;
	private int trainCount;
	private String imageUrl;
	private String title;
	private String duration;
	private String participants;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTrainName()
	{
		return trainName;
	}

	public void setTrainName(String trainName)
	{
		this.trainName = trainName;
	}

	public String getThumb()
	{
		return thumb;
	}

	public void setThumb(String thumb)
	{
		this.thumb = thumb;
	}

	public int getGrade()
	{
		return grade;
	}

	public void setGrade(int grade)
	{
		this.grade = grade;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public int getTrainTime()
	{
		return trainTime;
	}

	public void setTrainTime(int trainTime)
	{
		this.trainTime = trainTime;
	}

	public double getTrainCalorie()
	{
		return trainCalorie;
	}

	public void setTrainCalorie(double trainCalorie)
	{
		this.trainCalorie = trainCalorie;
	}

	public int getTrainCount()
	{
		return trainCount;
	}

	public void setTrainCount(int trainCount)
	{
		this.trainCount = trainCount;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public String getParticipants()
	{
		return participants;
	}

	public void setParticipants(String participants)
	{
		this.participants = participants;
	}
}
