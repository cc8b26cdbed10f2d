/*
 * Holds one goods order from creation to payment: the goods bought, the buyer, the pay status,
 * transaction and open ids, the amount paid and the pay time. Accessors pass their fields through,
 * except getBody, which falls back to goodsName, and getPrice, which reads goodsPrice.
 */
package order;

public class GoodsOrder
{
	private int id;
	private String orderNo;
	private int uid;
	private int goodsId;
	private String goodsName;
	private int goodsPrice;
	private String createTime;
	private String userName;
	/**
	 * payStatus is a plain int and payMoney a whole int; this class sets neither from the other
	 * and never compares payMoney with goodsPrice.
	 */
	private int payStatus;
	private String transactionId;
	private String openId;
	private int payMoney;
	private String payTime;
	private String body;
	private String price;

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

	public int getGoodsId()
	{
		return goodsId;
	}

	public void setGoodsId(int goodsId)
	{
		this.goodsId = goodsId;
	}

	public String getGoodsName()
	{
		return goodsName;
	}

	public void setGoodsName(String goodsName)
	{
		this.goodsName = goodsName;
	}

	public int getGoodsPrice()
	{
		return goodsPrice;
	}

	public void setGoodsPrice(int goodsPrice)
	{
		this.goodsPrice = goodsPrice;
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

	public String getBody()
	{
		// While body is null the goods name is returned in its place; an empty body is returned as
		// is.
		return body != null ? body : goodsName;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	/** The sale price (goods_xjprice) in fen. */
	public int getPrice()
	{
		return goodsPrice;
	}

	/**
	 * Writes the String field price, which getPrice does not read; getPrice returns goodsPrice, so
	 * the price is set through setGoodsPrice.
	 */
	public void setPrice(String price)
	{
		this.price = price;
	}
}
