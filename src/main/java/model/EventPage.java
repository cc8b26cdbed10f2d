package model;

import java.util.List;

import order.TopicInfo;

/**
 * A topic's page as fetchTopicPage's reply gives it: the topic ("info"), its posts newest first
 * ("alllist") and its hot posts ("recommendlist"). The topic list reads them as the say, the events
 * and the hot events.
 */
public class EventPage
{
	private TopicInfo sayResult;
	private List events;
	private List hotEvents;

	public void setInfo(TopicInfo info)
	{
		this.sayResult = info;
	}

	public void setAllList(List allList)
	{
		this.events = allList;
	}

	public void setRecommendList(List recommendList)
	{
		this.hotEvents = recommendList;
	}

	public TopicInfo getSayResult()
	{
		return sayResult;
	}

	public List getEvents()
	{
		return events;
	}

	public List getHotEvents()
	{
		return hotEvents;
	}
}
