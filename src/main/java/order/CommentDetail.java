/*
 * Serializable getter/setter bean for one comment. It holds the comment's id, author uid, text,
 * optional voice clip with its length and input time. It also holds the author's name, image and
 * sex, the replied-to user's name, image and sex, and the author's province and city. Every field,
 * ids and times included, is a String, so callers must parse numbers themselves.
 */
package order;

public class CommentDetail implements java.io.Serializable
{
	private String id;
	private String uid;
	private String content;
	private String wav;
	private String wavTime;
	private String inputTime;
	private String name;
	private String img;
	private String sex;
	/**
	 * toName, toImg and toSex are set apart from name, img and sex and stay null unless their own
	 * setters are called.
	 */
	private String toName;
	private String toImg;
	private String toSex;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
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

	public String getInputTime()
	{
		return inputTime;
	}

	public void setInputTime(String inputTime)
	{
		this.inputTime = inputTime;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	public String getSex()
	{
		return sex;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public String getToName()
	{
		return toName;
	}

	public void setToName(String toName)
	{
		this.toName = toName;
	}

	public String getToImg()
	{
		return toImg;
	}

	public void setToImg(String toImg)
	{
		this.toImg = toImg;
	}

	public String getToSex()
	{
		return toSex;
	}

	public void setToSex(String toSex)
	{
		this.toSex = toSex;
	}

	/**
	 * Declared after the accessors, but serialized like every other field.
	 */
	private String province;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
