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
}
