/*
 * Activity list entry; getDate and setDate read and write activityTime, and time is a separate
 * private int.
 */
package model;

public class ActivityItem
{
	public int id;
	public String title;
	public String thumb;
	public String activityTime;
	public String url;
	public String thirdUrl;
	private int time;

	public String getDate()
	{
		return activityTime;
	}

	public void setDate(String date)
	{
		this.activityTime = date;
	}

	public int getTime()
	{
		return time;
	}

	public void setTime(int time)
	{
		this.time = time;
	}
}
