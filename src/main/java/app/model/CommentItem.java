/*
 * Holds one comment as a list shows it, all as strings except the int findId.
 */
package app.model;

public class CommentItem
{
	/**
	 * Public and without accessors, so callers read and write it directly; it is 0 until set.
	 */
	public int findId;
	/**
	 * Public yet also behind getContent and setContent, so both routes reach the same field.
	 */
	public String content;
	private String id;
	private String wav;
	private String wavTime;
	private String name;
	private String toName;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getWav()
	{
		return wav;
	}

	public void setWav(String wav)
	{
		this.wav = wav;
	}

	public String getWavTime()
	{
		return wavTime;
	}

	public void setWavTime(String wavTime)
	{
		this.wavTime = wavTime;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getToName()
	{
		return toName;
	}

	public void setToName(String toName)
	{
		this.toName = toName;
	}
}
