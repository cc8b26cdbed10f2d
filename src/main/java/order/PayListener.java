package order;

public class PayListener
{
	private String body;
	private String orderNo;
	private String price;
	private int payStatus;
	private int payTime;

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

	public int getPayStatus()
	{
		return payStatus;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}

	public int getPayTime()
	{
		return payTime;
	}

	public void setPayTime(int payTime)
	{
		this.payTime = payTime;
	}
}
