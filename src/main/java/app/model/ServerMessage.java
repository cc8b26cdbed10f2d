/*
 * Holds one server message as plain fields with a getter and setter each and no logic; ResultItem
 * carries it, and nothing here checks or converts a value.
 */
package app.model;

import java.util.List;

public class ServerMessage
{
	private int uid;
	private String sex;
	/**
	 * An int count stored as given; setting liked does not change it, nor the reverse.
	 */
	private int likes;
	private String uname;
	private String uimg;
	private int pid;
	private String pimg;
	private String ptitle;
	/**
	 * A long stored as given; the class never converts it.
	 */
	private long addTime;
	/**
	 * Read through getLiked rather than isLiked; the flag starts false.
	 */
	private boolean liked;
	/**
	 * totalRank and authStatus are ints stored as given, with no range check; both are 0 until
	 * set.
	 */
	private int totalRank;
	private String wav;
	/**
	 * An int kept apart from wav; neither setter updates the other.
	 */
	private int wavDuration;
	private String weiboName;
	private int authStatus;
	/**
	 * A String, like birthday in MessageRecord; no date parsing happens here.
	 */
	private String birthday;
	/**
	 * A raw List: getLabels returns the stored list itself, so callers cast its elements and any
	 * change they make shows here too.
	 */
	private List labels;
	private String body;
	private String title;

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public int getLikes()
	{
		return likes;
	}

	public void setLikes(int likes)
	{
		this.likes = likes;
	}

	public String getUname()
	{
		return uname;
	}

	public void setUname(String uname)
	{
		this.uname = uname;
	}

	public String getUimg()
	{
		return uimg;
	}

	public void setUimg(String uimg)
	{
		this.uimg = uimg;
	}

	public int getPid()
	{
		return pid;
	}

	public void setPid(int pid)
	{
		this.pid = pid;
	}

	public String getPimg()
	{
		return pimg;
	}

	public void setPimg(String pimg)
	{
		this.pimg = pimg;
	}

	public String getPtitle()
	{
		return ptitle;
	}

	public void setPtitle(String ptitle)
	{
		this.ptitle = ptitle;
	}

	public long getAddTime()
	{
		return addTime;
	}

	public void setAddTime(long addTime)
	{
		this.addTime = addTime;
	}

	public boolean getLiked()
	{
		return liked;
	}

	public void setLiked(boolean liked)
	{
		this.liked = liked;
	}

	public int getTotalRank()
	{
		return totalRank;
	}

	public void setTotalRank(int totalRank)
	{
		this.totalRank = totalRank;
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

	public String getWeiboName()
	{
		return weiboName;
	}

	public void setWeiboName(String weiboName)
	{
		this.weiboName = weiboName;
	}

	public int getAuthStatus()
	{
		return authStatus;
	}

	public void setAuthStatus(int authStatus)
	{
		this.authStatus = authStatus;
	}

	public String getBirthday()
	{
		return birthday;
	}

	public void setBirthday(String birthday)
	{
		this.birthday = birthday;
	}

	public List getLabels()
	{
		return labels;
	}

	public void setLabels(List labels)
	{
		this.labels = labels;
	}

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
