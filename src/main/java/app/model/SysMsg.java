/*
 * Holds one system message's fields through getters and setters that store and return values
 * unchanged; addTime is a long, while link, image, avatar, content, title and msg are strings.
 */
package app.model;

public class SysMsg {
	
	private String link;
	private long addTime;
	private String pic;
	private String image;
	private String name;
	private String content;
	private String avatar;
	public String getLink() {
		return link;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getAddTime() {
		return addTime;
	}
	/**
	 * Prints pic and name, which no method in this class assigns, and leaves out link, image,
	 * avatar, id, title and msg.
	 */
	@Override
	public String toString() {
		return "SysMsg [pic=" + pic + ", name=" + name + ", content=" + content
				+ ", addTime=" + addTime + "]";
	}

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
