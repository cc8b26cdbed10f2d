/*
 * Holds one private message as plain fields, including a MessageRecord reference and three
 * separate user ids.
 */
package app.model;

public class PrivateMessage
{
	/**
	 * A String status, whereas MessageRecord keeps its status as an int; the two are never
	 * compared or copied here.
	 */
	private String status;
	/**
	 * Stores the reference given to setRecord, so changes made through it show in that same
	 * MessageRecord; null until set.
	 */
	private MessageRecord record;
	private int uid;
	private long addTime;
	private int toUid;
	private String info;
	private String wav;
	private int wavDuration;
	/**
	 * Independent of uid and toUid; no method derives it from them.
	 */
	private int targetUid;

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public MessageRecord getRecord()
	{
		return record;
	}

	public void setRecord(MessageRecord record)
	{
		this.record = record;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public int getToUid()
	{
		return toUid;
	}

	public void setToUid(int toUid)
	{
		this.toUid = toUid;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public String getWav()
	{
		return wav;
	}

	public void setWav(String wav)
	{
		this.wav = wav;
	}

	public int getWavDuration()
	{
		return wavDuration;
	}

	public void setWavDuration(int wavDuration)
	{
		this.wavDuration = wavDuration;
	}

	public int getTargetUid()
	{
		return targetUid;
	}

	public void setTargetUid(int targetUid)
	{
		this.targetUid = targetUid;
	}
}
