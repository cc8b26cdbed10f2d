package order;

public class AddressInfo
{
	private String body;
	private String orderNo;
	private String price;
	private int count;
	private int goldCoins;

	public String getBody()
	{
		return body;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public String getPrice()
	{
		return price;
	}

	public void setPrice(String price)
	{
		this.price = price;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public int getGoldCoins()
	{
		return goldCoins;
	}

	public void setGoldCoins(int goldCoins)
	{
		this.goldCoins = goldCoins;
	}
}
