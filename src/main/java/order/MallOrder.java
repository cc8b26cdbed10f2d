package order;

public class MallOrder
{
	private int id;
	private String orderNo;
	private int uid;
	private int mlsId;
	private String mlsName;
	private int mlsPrice;
	private String createTime;
	private String userName;
	private int payStatus;
	private String transactionId;
	private String openId;
	private int payMoney;
	private String payTime;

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

	public String getMlsName()
	{
		return mlsName;
	}

	public void setMlsName(String mlsName)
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

	public String getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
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

	public String getTransactionId()
	{
		return transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}

	public String getOpenId()
	{
		return openId;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}

	public int getPayMoney()
	{
		return payMoney;
	}

	public void setPayMoney(int payMoney)
	{
		this.payMoney = payMoney;
	}

	public String getPayTime()
	{
		return payTime;
	}

	public void setPayTime(String payTime)
	{
		this.payTime = payTime;
	}
}
