/*
 * Holds one nearby-user entry (id, name, image, sex, birthday, distance, time and a lat/lng
 * position) through getters and setters that store and return values unchanged.
 */
package app.model;

public class UserNearby {
	private int id;
	private String name;
	private String img;
	/**
	 * distance is an int while time is a long and lat/lng are doubles; the setters take the same
	 * types, so no conversion happens here.
	 */
	private int distance;
	private long time;
	private int followStatus;
	private String sex;
	/**
	 * Has a setter but no getter; toString is its only reader.
	 */
	private String birthday;
	private double lat;
	private double lng;
	public String getSex() {
		return sex;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getId() {
		return id;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setFollowStatus(int followStatus) {
		this.followStatus = followStatus;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getDistance() {
		return distance;
	}

	public long getTime() {
		return time;
	}

	public int getFollowStatus() {
		return followStatus;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	/**
	 * Prints all ten fields.
	 */
	@Override
	public String toString() {
		return "UserNearby [id=" + id + ", name=" + name + ", img=" + img
				+ ", distance=" + distance + ", time=" + time
				+ ", followStatus=" + followStatus + ", sex=" + sex
				+ ", birthday=" + birthday + ", lat=" + lat + ", lng=" + lng
				+ "]";
	}
}
