/*
 * Holds a user's sport figures (time, distance, days and total kilometres) as unparsed strings, so
 * units and number format come from whoever fills it; it is Serializable.
 */
package order;

public class SportRecord implements java.io.Serializable
{
	private String time;
	private String distance;
	private String days;
	private String totalKm;

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public String getDays()
	{
		return days;
	}

	public void setDays(String days)
	{
		this.days = days;
	}

	public String getTotalKm()
	{
		return totalKm;
	}

	public void setTotalKm(String totalKm)
	{
		this.totalKm = totalKm;
	}
}
