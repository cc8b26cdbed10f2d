/*
 * Holds the fields of one follow message through getters and setters that store and return values
 * unchanged; several fields can be read only through toString.
 */
package app.model;

public class UserFollowMsg {
	private int id;
	private String name;
	private String img;
	private long addTime;
	private String sex;
	/**
	 * giftPic, oid, oimg and osex are assigned by no method here, so toString prints them at their
	 * defaults unless they are filled some other way.
	 */
	private String giftPic;
	private String birthday;
	/**
	 * Stored by setFollowStatus but read by no method here, not even toString.
	 */
	private int followStatus;
	private int oid;
	private String oimg;
	private String osex;
	private int visibility;
	private int unread;
	private int count;
	private int pid;

	public int getVisibility() {
		return visibility;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getUnread() {
		return unread;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getId() {
		return id;
	}

	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	private String pimg;

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPimg(String pimg) {
		this.pimg = pimg;
	}

	public String getImg() {
		return img;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public long getAddTime() {
		return addTime;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Covers identity, timing and picture fields; visibility, unread, count and followStatus are
	 * left out.
	 */
	@Override
	public String toString() {
		return "UserFollowMsg [id=" + id + ", name=" + name + ", birthday="
				+ birthday + ", img=" + img + ", addTime=" + addTime + ", sex="
				+ sex + ", giftPic=" + giftPic + ", oid=" + oid + ", oimg="
				+ oimg + ", osex=" + osex + ", pimg=" + pimg + ", pid=" + pid
				+ "]";
	}
}
