package model;

public class EventPage
{
	private String sayResult;
	private String events;
	private String hotEvents;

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
