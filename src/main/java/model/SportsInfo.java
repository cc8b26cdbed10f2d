/*
 * Getter/setter bean for one workout: start time as text, sport type, equipment code, duration,
 * distance, calories, speed, heart rate, a track as text, step count and map type. Values are
 * stored as given, with no units or ranges enforced. Nothing is derived, so velocity is not
 * computed from distance and sportsTime.
 */
package model;

public class SportsInfo
{
	private String startTime;
	private int sportsType;
	private int equipment;
	/**
	 * An int duration, while the measured values after it are doubles.
	 */
	private int sportsTime;
	private double distance;
	private double calorie;
	private double velocity;
	private double heartRate;
	/**
	 * The whole track is one string; its point format is left to the code that writes and reads
	 * it.
	 */
	private String track;
	private int stepNum;
	private int mapType;

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public int getSportsType()
	{
		return sportsType;
	}

	public void setSportsType(int sportsType)
	{
		this.sportsType = sportsType;
	}

	public int getEquipment()
	{
		return equipment;
	}

	public void setEquipment(int equipment)
	{
		this.equipment = equipment;
	}

	public int getSportsTime()
	{
		return sportsTime;
	}

	public void setSportsTime(int sportsTime)
	{
		this.sportsTime = sportsTime;
	}

	public double getDistance()
	{
		return distance;
	}

	public void setDistance(double distance)
	{
		this.distance = distance;
	}

	public double getCalorie()
	{
		return calorie;
	}

	public void setCalorie(double calorie)
	{
		this.calorie = calorie;
	}

	public double getVelocity()
	{
		return velocity;
	}

	public void setVelocity(double velocity)
	{
		this.velocity = velocity;
	}

	public double getHeartRate()
	{
		return heartRate;
	}

	public void setHeartRate(double heartRate)
	{
		this.heartRate = heartRate;
	}

	public String getTrack()
	{
		return track;
	}

	public void setTrack(String track)
	{
		this.track = track;
	}

	public int getStepNum()
	{
		return stepNum;
	}

	public void setStepNum(int stepNum)
	{
		this.stepNum = stepNum;
	}

	public int getMapType()
	{
		return mapType;
	}

	public void setMapType(int mapType)
	{
		this.mapType = mapType;
	}
}
