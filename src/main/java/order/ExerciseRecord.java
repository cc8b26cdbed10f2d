package order;

public class ExerciseRecord
{
	private String recordId;
	private String startTime;
	private String endTime;
	private String rating;
	private String totalSeconds;
	private String stepCount;
	private String uid;
	private String effect;
	private String uniqueId;

	public String getRecordId()
	{
		return recordId;
	}

	public void setRecordId(String recordId)
	{
		this.recordId = recordId;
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

	public String getRating()
	{
		return rating;
	}

	public void setRating(String rating)
	{
		this.rating = rating;
	}

	public String getTotalSeconds()
	{
		return totalSeconds;
	}

	public void setTotalSeconds(String totalSeconds)
	{
		this.totalSeconds = totalSeconds;
	}

	public String getStepCount()
	{
		return stepCount;
	}

	public void setStepCount(String stepCount)
	{
		this.stepCount = stepCount;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getEffect()
	{
		return effect;
	}

	public void setEffect(String effect)
	{
		this.effect = effect;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	public void setUniqueId(String uniqueId)
	{
		this.uniqueId = uniqueId;
	}
}
