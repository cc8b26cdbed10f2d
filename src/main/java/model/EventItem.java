/*
 * Getter/setter bean for one event: id, title, end time as text, vote count, linked find id and
 * vote state. Values are stored as given, and voteCount and voteState are independent, so nothing
 * here keeps them consistent.
 */
package model;

public class EventItem
{
	private int id;
	private String title;
	private String endTime;
	private int voteCount;
	private int findId;
	private int voteState;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public int getVoteCount()
	{
		return voteCount;
	}

	public void setVoteCount(int voteCount)
	{
		this.voteCount = voteCount;
	}

	public int getFindId()
	{
		return findId;
	}

	public void setFindId(int findId)
	{
		this.findId = findId;
	}

	public int getVoteState()
	{
		return voteState;
	}

	public void setVoteState(int voteState)
	{
		this.voteState = voteState;
	}
}
