package order;

public class PayOrder
{
	private int id;
	private String orderNo;
	private int uid;
	private int mlsId;
	private int mlsName;
	private int mlsPrice;
	private String userName;
	private int payStatus;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public int getUid()
	{
		return uid;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	public int getMlsId()
	{
		return mlsId;
	}

	public void setMlsId(int mlsId)
	{
		this.mlsId = mlsId;
	}

	public int getMlsName()
	{
		return mlsName;
	}

	public void setMlsName(int mlsName)
	{
		this.mlsName = mlsName;
	}

	public int getMlsPrice()
	{
		return mlsPrice;
	}

	public void setMlsPrice(int mlsPrice)
	{
		this.mlsPrice = mlsPrice;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public int getPayStatus()
	{
		return payStatus;
	}

	public void setPayStatus(int payStatus)
	{
		this.payStatus = payStatus;
	}
}
