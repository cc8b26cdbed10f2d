/*
 * Holds one comment with a plain getter and setter per field and no logic; several pairs look
 * alike but are separate fields, so setting one never changes the other.
 */
package app.model;

public class Comment
{
	private int uid;
	private int toUid;
	/**
	 * Separate from time: setAddTime leaves getTime unchanged, and setTime leaves getAddTime
	 * unchanged.
	 */
	private long addTime;
	private String commentText;
	/**
	 * Kept apart from mediaPath; neither setter copies into the other.
	 */
	private String commentWav;
	/**
	 * An int, while duration is a String; the two are not kept in step.
	 */
	private int commentDuration;
	private long time;
	/**
	 * Separate from commentText; no accessor maps one onto the other.
	 */
	private String content;
	private String filePath;
	private int type;
	private int ownerId;
	private String mediaPath;
	private String duration;

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public int getToUid()
	{
		return toUid;
	}

	public void setToUid(int toUid)
	{
		this.toUid = toUid;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public String getCommentText()
	{
		return commentText;
	}

	public void setCommentText(String commentText)
	{
		this.commentText = commentText;
	}

	public String getCommentWav()
	{
		return commentWav;
	}

	public void setCommentWav(String commentWav)
	{
		this.commentWav = commentWav;
	}

	public int getCommentDuration()
	{
		return commentDuration;
	}

	public void setCommentDuration(int commentDuration)
	{
		this.commentDuration = commentDuration;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getOwnerId()
	{
		return ownerId;
	}

	public void setOwnerId(int ownerId)
	{
		this.ownerId = ownerId;
	}

	public String getMediaPath()
	{
		return mediaPath;
	}

	public void setMediaPath(String mediaPath)
	{
		this.mediaPath = mediaPath;
	}

	public String getDuration()
	{
		return duration;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	/** The same field as getToUid. */
	public int getTouid()
	{
		return toUid;
	}

	/**
	 * Writes the same toUid field as setToUid, so whichever setter runs last decides what both
	 * getters return.
	 */
	public void setTouid(int touid)
	{
		this.toUid = touid;
	}
}
