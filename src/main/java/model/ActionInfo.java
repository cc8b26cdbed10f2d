/*
 * Plain public-field record of one action: id, title, thumb, times, content.
 */
package model;

public class ActionInfo
{
	public int id;
	public String title;
	public String thumb;
	public String startTime;
	public String endTime;
	public String activityTime;
	public String content;
}
