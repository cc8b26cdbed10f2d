/*
 * Public-field activity detail; only finds, an untyped List, has a getter and setter.
 */
package model;

import java.util.List;

public class ActivityDetailInfo
{
	public String title;
	public String titleImg;
	public String rewardImg;
	public String activityTime;
	public String content;
	public String joinType;
	public String explain;
	public int eventsShow;
	public String thirdUrl;
	public int id;
	private List finds;

	public List getFinds()
	{
		return finds;
	}

	public void setFinds(List finds)
	{
		this.finds = finds;
	}
}
