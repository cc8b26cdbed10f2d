/*
 * Holds one conversation row of a message list; plain accessors only, with two pairs of alias
 * accessors sharing the uid and touid fields.
 */
package app.model;

public class MessageRecord
{
	private String sex;
	private String uimg;
	private String name;
	private String birthday;
	private int uid;
	private int touid;
	private long addTime;
	/**
	 * counts, status and readState are ints that start at 0 and are stored as given.
	 */
	private int counts;
	private int status;
	private int readState;
	/**
	 * toImg, img and uimg are three separate image strings; none is filled from another.
	 */
	private String toImg;
	private String img;
	private String userName;

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public String getUimg()
	{
		return uimg;
	}

	public void setUimg(String uimg)
	{
		this.uimg = uimg;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public int getTouid()
	{
		return touid;
	}

	public void setTouid(int touid)
	{
		this.touid = touid;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public int getCounts()
	{
		return counts;
	}

	public void setCounts(int counts)
	{
		this.counts = counts;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public int getReadState()
	{
		return readState;
	}

	public void setReadState(int readState)
	{
		this.readState = readState;
	}

	public String getToImg()
	{
		return toImg;
	}

	public void setToImg(String toImg)
	{
		this.toImg = toImg;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	/**
	 * Separate from addTime; both are longs, and setting one leaves the other unchanged.
	 */
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Stored as given, with no trimming or length check.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** The same field as getTouid: the user the conversation is shown to. */
	public int getToUid()
	{
		return touid;
	}

	/**
	 * Writes touid, so a value set here is what getTouid returns, and setTouid likewise overwrites
	 * it.
	 */
	public void setToUid(int toUid)
	{
		this.touid = toUid;
	}

	/** The same field as getUid. */
	public int getUserId()
	{
		return uid;
	}

	/**
	 * Writes uid, the same field setUid writes; whichever of the two runs last wins.
	 */
	public void setUserId(int userId)
	{
		this.uid = userId;
	}
}
