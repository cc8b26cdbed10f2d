/*
 * Holds a result entry that wraps a ServerMessage and adds its own id, image, body and title.
 */
package app.model;

public class ResultItem
{
	private int id;
	private ServerMessage message;
	private String img;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public ServerMessage getMessage()
	{
		return message;
	}

	public void setMessage(ServerMessage message)
	{
		this.message = message;
	}

	public String getImg()
	{
		return img;
	}

	public void setImg(String img)
	{
		this.img = img;
	}

	/**
	 * Separate from the ServerMessage's own body, as title is from its title; setting one leaves
	 * the message unchanged.
	 */
	private String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
