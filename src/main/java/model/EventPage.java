package model;

import java.util.List;

import order.TopicInfo;

public class EventPage
{
	private TopicInfo info;
	private List allList;
	private List recommendList;
	private String sayResult;
	private String events;
	private String hotEvents;

	public TopicInfo getInfo()
	{
		return info;
	}

	public void setInfo(TopicInfo info)
	{
		this.info = info;
	}

	public List getAllList()
	{
		return allList;
	}

	public void setAllList(List allList)
	{
		this.allList = allList;
	}

	public List getRecommendList()
	{
		return recommendList;
	}

	public void setRecommendList(List recommendList)
	{
		this.recommendList = recommendList;
	}

	public String getSayResult()
	{
		return sayResult;
	}

	public void setSayResult(String sayResult)
	{
		this.sayResult = sayResult;
	}

	public String getEvents()
	{
		return events;
	}

	public void setEvents(String events)
	{
		this.events = events;
	}

	public String getHotEvents()
	{
		return hotEvents;
	}

	public void setHotEvents(String hotEvents)
	{
		this.hotEvents = hotEvents;
	}
}
