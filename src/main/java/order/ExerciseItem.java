package order;

/**
 * A training plan in the plan list: the plan (TrainInfo) under the name the list uses, with the
 * list row's names for its thumb, name, minutes and count of users.
 */
public class ExerciseItem extends TrainInfo
{
	public String getImageUrl()
	{
		return getThumb();
	}

	public void setImageUrl(String imageUrl)
	{
		setThumb(imageUrl);
	}

	public String getTitle()
	{
		return getTrainName();
	}

	public void setTitle(String title)
	{
		setTrainName(title);
	}

	public String getDuration()
	{
		return String.valueOf(getTrainTime());
	}

	public void setDuration(String duration)
	{
		setTrainTime(Integer.parseInt(duration));
	}

	public String getParticipants()
	{
		return String.valueOf(getTrainCount());
	}

	public void setParticipants(String participants)
	{
		setTrainCount(Integer.parseInt(participants));
	}
}
