package order;

/**
 * One heart-rate test or sleep session. Its two former classes named the same values differently: the
 * id the app makes for a record (recordId, type, uniqueId), its user (uid, userId), the measured value
 * (effect, rating, heartRate, value: a heart rate, or a sleep score between 0 and 1), and the start
 * and end (startTime and userName, endTime and time). Each set of names shares one field.
 */
public class TestResultRecord implements java.io.Serializable
{
	private String recordId;
	private String startTime;
	private String endTime;
	private String totalSeconds;
	private String stepCount;
	private String uid;
	private String effect;
	private String date;
	private String duration;
	private String result;
	private int id;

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
		return effect;
	}

	public void setRating(String rating)
	{
		this.effect = rating;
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
		return recordId;
	}

	public void setUniqueId(String uniqueId)
	{
		this.recordId = uniqueId;
	}

	public String getUserId()
	{
		return uid;
	}

	public void setUserId(String userId)
	{
		this.uid = userId;
	}

	public String getType()
	{
		return recordId;
	}

	public void setType(String type)
	{
		this.recordId = type;
	}

	public String getValue()
	{
		return effect;
	}

	public void setValue(String value)
	{
		this.effect = value;
	}

	public String getTime()
	{
		return endTime;
	}

	public void setTime(String time)
	{
		this.endTime = time;
	}

	public String getUserName()
	{
		return startTime;
	}

	public void setUserName(String userName)
	{
		this.startTime = userName;
	}

	public String getHeartRate()
	{
		return effect;
	}

	public void setHeartRate(String heartRate)
	{
		this.effect = heartRate;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}
}
